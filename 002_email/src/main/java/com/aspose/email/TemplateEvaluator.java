/*
 * Walks a parsed template and writes literal text, expression values and the chosen branch of each
 * conditional to a TextWriter. runStatements passes each node to runStatement, which sends
 * expressions to evaluate. evaluate checks the node's type and recurses into child nodes, binary
 * operators, indexing, named routines and reflective member access. Variables and routines live in
 * two per-instance maps, so callers fill them through setVariable and getRoutines before running a
 * template. Template and runtime exceptions raised during evaluation are caught and written into
 * the output at a line and column, and the value becomes null, so rendering continues past a bad
 * expression.
 */
package com.aspose.email;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.StringHelper;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.RuntimeType;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.PropertyInfo;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TemplateEvaluator
{
	/**
	 * Routines that templates call by name. The StringHelper comparer decides how names match, and
	 * a name with no entry makes evaluate report an error instead of calling anything.
	 */
	private final Dictionary<String, TemplateRoutine> __routines
		= new Dictionary<String, TemplateRoutine>(
			com.aspose.email.internal.helpers.StringHelper.getComparer());
	/**
	 * Holds the template variables: getVariable reads it, and setVariable and clearVariables
	 * change it.
	 */
	private final ScopedContext __variables = new ScopedContext();

	/**
	 * The node being evaluated, kept so that a RuntimeException caught in evaluate can still be
	 * given a line and column. Nested calls overwrite it, so the position reported is that of the
	 * most recently entered node.
	 */
	private ExpressionNode currentNode;
	/**
	 * When true, writeErrorDetail writes nothing, so errors only turn values into null.
	 */
	private boolean suppressErrors;

	final Dictionary<String, TemplateRoutine> getRoutines()
	{ return __routines; }
	final void clearVariables() { __variables.clear(); }
	final void setVariable(String name, Object value)
	{ __variables.put(name, value); }
	/**
	 * A missing variable does not throw. The result is a string formatted from the name, which
	 * then flows into the output like any other value.
	 */
	final Object getVariable(String name)
	{
		return __variables.contains(name) ? __variables.get(name)
			: com.aspose.email.internal.helpers.StringHelper.format(
				StringDecoder.decode(new byte[] {}), new Object[] { name });
	}

	final void runStatements(TextWriter output, CalendarItemList nodes)
	{
		for (ContentLine2 node: nodes)
			runStatement(output, node);
	}
	
	/**
	 * Only the three node kinds below produce output. Any other node is skipped with no output and
	 * no error, and a TextToken's value is written as it stands.
	 */
	protected final void runStatement(TextWriter output, ContentLine2 node)
	{
		TextToken token = com.aspose.email.internal.types.TypeConverter.as(node, TextToken.class);
		if (token != null)
			writeValue(output, token.getValue());
		else if (com.aspose.email.internal.types.TypeConverter.is(node, ExpressionNode.class))
			writeExpression(output, (ExpressionNode)node);
		else if (com.aspose.email.internal.types.TypeConverter.is(node, ComponentContainer.class))
			runIf(output, (ComponentContainer)node);
	}
	
	protected final void writeExpression(TextWriter output, ExpressionNode node)
	{
		writeValue(output, evaluate(output, node));
	}

	/**
	 * Tries each node type in turn and returns at the first match. Every child node goes back
	 * through evaluate, so each sub-expression catches and reports its own failure and hands a
	 * null upward instead of aborting its parent.
	 */
	final Object evaluate(TextWriter output, ExpressionNode node)
	{
		currentNode = node;
		try
		{
			// A NamedNode2 yields its own name as the value, not a variable lookup.
			NamedNode2 identityNode = com.aspose.email.internal.types.TypeConverter.as(node, NamedNode2.class);
			if (identityNode != null)
				return identityNode.getName();

			// A NamedSpan reads the variable named by its label, with the missing-name fallback of
			// getVariable.
			NamedSpan contextNode = com.aspose.email.internal.types.TypeConverter.as(node, NamedSpan.class);
			if (contextNode != null)
				return getVariable(contextNode.getLabel());

			// Member read: the inner node is evaluated first, and its result becomes the target
			// passed to getMember.
			LabeledNodeRange terminalNode = com.aspose.email.internal.types.TypeConverter.as(node, LabeledNodeRange.class);
			if (terminalNode != null)
				return getMember(evaluate(output, terminalNode.getNode()),
					terminalNode.getLabel());

			// Method call: the target is evaluated first, then the arguments from left to right,
			// and only then does invokeMember run.
			GenericTypeDescriptor memberNode = com.aspose.email.internal.types.TypeConverter.as(node, GenericTypeDescriptor.class);
			if (memberNode != null)
				return invokeMember(evaluate(output, memberNode.getBaseType()),
					memberNode.getTypeName(), evaluateArguments(output, memberNode.getTypeArgs()));

			IndexedValueRange indexNode = com.aspose.email.internal.types.TypeConverter.as(node, IndexedValueRange.class);
			if (indexNode != null)
				return com.aspose.email.internal.types.TypeConverter.toObject(indexNode.getValue());

			RatioValue frameNode = com.aspose.email.internal.types.TypeConverter.as(node, RatioValue.class);
			if (frameNode != null)
				return com.aspose.email.internal.types.TypeConverter.box(frameNode.getValue());

			// Calls a registered routine with its evaluated children as arguments. An unknown name
			// raises TemplateException2 at this node's position, which the catch below turns into
			// written error text and a null result.
			NamedGroup subprogramNode = com.aspose.email.internal.types.TypeConverter.as(node, NamedGroup.class);
			if (subprogramNode != null)
				if (__routines.containsKey(subprogramNode.getName()))
					return __routines.get_Item(subprogramNode.getName()).invoke(
						evaluateArguments(output,
							((NamedGroup)node).getChildren()));
				else throw new TemplateException2(
						com.aspose.email.internal.helpers.StringHelper.format(
							StringDecoder.decode(new byte[] {}),
							new Object[] { subprogramNode.getName() }), 
						subprogramNode.getLine(), subprogramNode.getColumn());

			// Appends each item's value in order and returns the joined text.
			NodeList2 collectionNode = com.aspose.email.internal.types.TypeConverter.as(node, NodeList2.class);
			if (collectionNode != null)
			{
				TextBuffer result = new TextBuffer();
				for (ExpressionNode child: collectionNode.getItems())
					result.append(evaluate(output, child));
				return result.toString();
			}
			
			if (com.aspose.email.internal.types.TypeConverter.is(node, PairNode2.class))
				return evaluateBinary(output, com.aspose.email.internal.types.TypeConverter.as(node, PairNode2.class));

			if (com.aspose.email.internal.types.TypeConverter.is(node, RangePair.class))
				return evaluateIndex(output, com.aspose.email.internal.types.TypeConverter.as(node, RangePair.class));

			// No handler matched this node, so the message names the node's runtime type.
			throw new TemplateException2(
				com.aspose.email.internal.helpers.StringHelper.concat(new String[] {
					StringDecoder.decode(new byte[] {}),
						com.aspose.email.internal.helpers.ObjectHelper.getType(node).getName() }), 
					node.getLine(), node.getColumn());
		}
		catch (TemplateException2 ex)
		{
			// A TemplateException2 keeps the position it was raised with, which may belong to a
			// child node rather than to this one.
			writeError(output, ex);
			return null;
		}
		catch (RuntimeException ex)
		{
			// Other runtime failures, such as reflection errors or a failing compareTo, take
			// currentNode's position.
			writeError(output, 
				new TemplateException2(ex.getMessage(), currentNode.getLine(),
					currentNode.getColumn()));
			return null;
		}
	}
	
	/**
	 * Both operands are evaluated before the left value is checked for indexability. An Array
	 * target needs an Integer index, so an array of x, y and z indexed by 1 gives y. Any other
	 * index raises TemplateException2, which the enclosing evaluate reports.
	 */
	protected final Object evaluateIndex(TextWriter output, RangePair expression)
	{
		Object left = evaluate(output, expression.getFirst());
		Object right = evaluate(output, expression.getSecond());
		Array multiIndex = com.aspose.email.internal.types.TypeConverter.as(left, Array.class);
		if (multiIndex != null)
		{
			if (com.aspose.email.internal.types.TypeConverter.is(right, Integer.class))
				return multiIndex.getValue(
					com.aspose.email.internal.types.TypeConverter.unbox(right, int.class).intValue());
			else throw new TemplateException2(StringDecoder.decode(new byte[] {}),
					expression.getLine(), expression.getColumn());
		}
		else
			// Other values are indexed through a member call that takes the index.
			return invokeMember(left, 
				StringDecoder.decode(new byte[] {}), 
				new Object[] { right });
	}

	/**
	 * Chooses the operator by the code from getCount, and an unknown code raises
	 * TemplateException2.
	 */
	protected final Object evaluateBinary(TextWriter output, PairNode2 expression)
	{
		switch (expression.getCount())
		{
		case /* || */ 19:
			return BooleanConverter.parseBoolean(evaluate(output, expression.getLeft())) ?
					// Conditional "or" doesn't evaluate second operand
					// if the first one is true.
					com.aspose.email.internal.types.TypeConverter.box(true) :
					com.aspose.email.internal.types.TypeConverter.box(
						BooleanConverter.parseBoolean(
							evaluate(output, expression.getRight())));
		// Conditional "and" skips the right operand when the left parses as false. Both logical
		// operators return a boxed Boolean parsed from the operand that decides the result.
		case /* && */ 20:
			return !BooleanConverter.parseBoolean(evaluate(output, expression.getLeft()))
				? com.aspose.email.internal.types.TypeConverter.box(false) :
					com.aspose.email.internal.types.TypeConverter.box(
						BooleanConverter.parseBoolean(
							evaluate(output, expression.getRight())));
		// Equality calls equals on the left value, so the left operand's type decides how the two
		// values compare.
		case /* == */ 21:
			return com.aspose.email.internal.types.TypeConverter.box(
				evaluate(output, expression.getLeft()).equals(
					evaluate(output, expression.getRight())));
		case /* != */ 22:
			return com.aspose.email.internal.types.TypeConverter.box(
				!evaluate(output, expression.getLeft()).equals(
					evaluate(output, expression.getRight())));
		// Ordering yields false rather than an error when either side is not Comparable, and 3 < 5
		// gives true. Comparable values of different types can make compareTo throw, and the
		// enclosing evaluate reports that.
		case /* < */ 23:
			Object leftValue = evaluate(output, expression.getLeft());
			Object rightValue = evaluate(output, expression.getRight());
			Comparable left = com.aspose.email.internal.types.TypeConverter.as(leftValue, Comparable.class);
			Comparable right = com.aspose.email.internal.types.TypeConverter.as(rightValue, Comparable.class);
			return left == null || right == null ?
				com.aspose.email.internal.types.TypeConverter.box(false) :
				com.aspose.email.internal.types.TypeConverter.box(left.compareTo(right) < 0);
		case /* > */ 24:
			Object lval = evaluate(output, expression.getLeft());
			Object rval = evaluate(output, expression.getRight());
			Comparable l = com.aspose.email.internal.types.TypeConverter.as(lval, Comparable.class);
			Comparable r = com.aspose.email.internal.types.TypeConverter.as(rval, Comparable.class);
			return l == null || r == null ?
				com.aspose.email.internal.types.TypeConverter.box(false) :
				com.aspose.email.internal.types.TypeConverter.box(l.compareTo(r) > 0);
		// The inclusive forms also accept equal values, so 5 <= 5 and 5 >= 5 both give true.
		case /* <= */ 25:
			Object lvalValue = evaluate(output, expression.getLeft());
			Object rvalValue = evaluate(output, expression.getRight());
			Comparable lefting = com.aspose.email.internal.types.TypeConverter.as(lvalValue, Comparable.class);
			Comparable righting = com.aspose.email.internal.types.TypeConverter.as(rvalValue, Comparable.class);
			return lefting == null || righting == null ?
				com.aspose.email.internal.types.TypeConverter.box(false) :
				com.aspose.email.internal.types.TypeConverter.box(lefting.compareTo(righting) <= 0);
		case /* >= */ 26:
			Object lvlValue = evaluate(output, expression.getLeft());
			Object rvlValue = evaluate(output, expression.getRight());
			Comparable l_ = com.aspose.email.internal.types.TypeConverter.as(lvlValue, Comparable.class);
			Comparable r_ = com.aspose.email.internal.types.TypeConverter.as(rvlValue, Comparable.class);
			return l_ == null || r_ == null ?
				com.aspose.email.internal.types.TypeConverter.box(false) :
				com.aspose.email.internal.types.TypeConverter.box(l_.compareTo(r_) >= 0);
		default:
			throw new TemplateException2(com.aspose.email.internal.helpers.StringHelper.concat(
				new String[] {}), expression.getLine(),
					expression.getColumn());
		}
	}

	/**
	 * Evaluates the arguments in order into an array of the same length. A failing argument leaves
	 * null in its slot while the rest still run.
	 */
	protected final Object[] evaluateArguments(TextWriter output, ExpressionNode[] arguments)
	{
		Object[] args = new Object[arguments.length];
		for (int i = 0; i < args.length; i++)
			args[i] = evaluate(output, arguments[i]);
		return args;
	}

	/**
	 * Looks for a property before a field of the same name, so a property hides a field. If
	 * neither exists, an InvalidOperationException is thrown, and evaluate reports it at
	 * currentNode.
	 */
	protected static Object getMember(Object target, String label)
	{
		if (com.aspose.email.internal.types.TypeConverter.is(target, TokenizerHolder.class))
		{
			// The holder stands for a type, so only its static members are read.
			RuntimeType tokenizer = com.aspose.email.internal.types.TypeConverter.as(target, TokenizerHolder.class).getTokenizer();
			PropertyInfo property = tokenizer.getProperty(label, 4121);
			if (property != null)
				return property.getValue(null, null);

			FieldInfo field = tokenizer.getField(label, 1049);
			if (field != null)
				return field.getValue(null);

			throw new InvalidOperationException(
				com.aspose.email.internal.helpers.StringHelper.concat(new String[] {
					StringDecoder.decode(new byte[] {}), label,
					StringDecoder.decode(new byte[] {}), 
					tokenizer.getName(), "'" }));
		}

		// Any other target is searched through its own runtime type and passed as the receiver.
		PropertyInfo property = com.aspose.email.internal.helpers.ObjectHelper.getType(target).getProperty(label, 4117);
		if (property != null)
			return property.getValue(target, null);

		FieldInfo field = com.aspose.email.internal.helpers.ObjectHelper.getType(target).getField(label, 1045);
		if (field != null)
			return field.getValue(target);

		throw new InvalidOperationException(
			com.aspose.email.internal.helpers.StringHelper.concat(new String[] {
				StringDecoder.decode(new byte[] {}), label,
				StringDecoder.decode(new byte[] {}), 
				com.aspose.email.internal.helpers.ObjectHelper.getType(target).getName(), "'" }));
	}

	/**
	 * Resolves the method from the label and the runtime type of each argument, so the overload
	 * chosen depends on the actual types of the argument values.
	 */
	static Object invokeMember(Object target, String label, Object[] arguments)
	{
		RuntimeType[] argumentTypes = new RuntimeType[arguments.length];
		for (int i = 0; i < argumentTypes.length; i++)
			argumentTypes[i] = com.aspose.email.internal.helpers.ObjectHelper.getType(arguments[i]);

		if (com.aspose.email.internal.types.TypeConverter.is(target, TokenizerHolder.class))
		{
			RuntimeType tokenizer = com.aspose.email.internal.types.TypeConverter.as(target, TokenizerHolder.class).getTokenizer();
			MethodInfo method = tokenizer.getMethod(label, 25, null, argumentTypes, null);
			if (method == null)
				throw new InvalidOperationException(
					com.aspose.email.internal.helpers.StringHelper.format(
						StringDecoder.decode(new byte[] {}),
						new Object[] { label, tokenizer.getName() }));

			// A null receiver makes this a static call on the held type.
			return method.invoke(null, arguments);
		}

		MethodInfo m2 = com.aspose.email.internal.helpers.ObjectHelper.getType(target).getMethod(label, 21, null, argumentTypes, null);
		if (m2 == null)
			throw new InvalidOperationException(com.aspose.email.internal.helpers.StringHelper.format(
				StringDecoder.decode(new byte[] {}), 
					new Object[] { label, 
						com.aspose.email.internal.helpers.ObjectHelper.getType(target).getName() }));

		return m2.invoke(target, arguments);
	}
	
	/**
	 * When the condition cannot be turned into a Boolean, an error is written and neither branch
	 * runs.
	 */
	protected final void runIf(TextWriter output, ComponentContainer containerNode)
	{
		boolean condition = false;
		try
			{ condition = BooleanConverter.parseBoolean(
				evaluate(output, containerNode.getCondition())); }
		catch (RuntimeException ex)
		{
			writeErrorDetail(output, StringHelper.concat(new String[] {}), 
				containerNode.getLine(), containerNode.getColumn());
			return;
		}

		if (condition)
			runStatements(output, containerNode.getThenStatements());
		else
			runStatements(output, containerNode.getElseStatements());
	}

	/**
	 * A null value writes a fixed decoded text, and any other value goes straight to
	 * TextWriter.write.
	 */
	static void writeValue(TextWriter output, Object value)
	{
		if (value == null)
			output.write(StringDecoder.decode(new byte[] {}));
		else
			output.write(value);
	}

	/**
	 * Only TemplateException2 carries a position, so other exceptions are written with line and
	 * column 0.
	 */
	private void writeError(TextWriter output, com.aspose.email.system.exceptions.Exception ex)
	{
		TemplateException2 e = com.aspose.email.internal.types.TypeConverter.as(ex, TemplateException2.class);
		if (e != null)
			writeErrorDetail(output, e.getMessage(), e.getLine(), e.getColumn());
		else
			writeErrorDetail(output, ex.getMessage(), 0, 0);
	}

	/**
	 * Writes the line, column and message through a format text, unless suppressErrors is set.
	 */
	private void writeErrorDetail(TextWriter output, String message, int line, int column)
	{
		if (!suppressErrors)
			output.write(StringDecoder.decode(new byte[] {}),
				com.aspose.email.internal.types.TypeConverter.toObject(line),
				com.aspose.email.internal.types.TypeConverter.toObject(column), message);
	}
}
