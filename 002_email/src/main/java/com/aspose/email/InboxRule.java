package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.helpers.StringHelper;

/** 
Represents a rule that can be executed on the server on every new incoming message.
 
@see RulePredicates
@see RuleActions
*/
public final class InboxRule {
	private String ruleId;

	/** 
	 Persistent Rule Identifier.
	*/
	public final String getRuleId() {
		return ruleId;
	}
	public final void setRuleId(String value) {
		ruleId = value;
	}

	private String displayName;

	/** 
	 Rule name.
	*/
	public final String getDisplayName() {
		return displayName;
	}
	public final void setDisplayName(String value) {
		displayName = value;
	}

	private int priority = 1;

	/** 
	 Priority for the rule.
	*/
	public final int getPriority() {
		return priority;
	}
	public final void setPriority(int value) {
		priority = value;
	}

	private boolean enabled = true;

	/** 
	 Specifies whether the rule is enabled.
	*/
	public final boolean isEnabled() {
		return enabled;
	}
	public final void setEnabled(boolean value) {
		enabled = value;
	}

	private Boolean readOnly = new Boolean(true);

	/** 
	 Specifies whether the rule can be changed or deleted.
	*/
	public final Boolean isReadOnly() {
		return readOnly;
	}
	public final void setReadOnly(Boolean value) {
		readOnly = value;
	}

	private boolean notSupported;

	/** 
	 Specifies whether the rule is not supported.
	*/
	public final boolean isNotSupported() {
		return notSupported;
	}
	/** 
	 Set whether the rule is not supported.
	 
	 @param value
	*/
	final void setIsNotSupported(boolean value) {
		notSupported = value;
	}

	private boolean inError;

	/** 
	 Specifies whether the rule has an error.
	*/
	public final boolean isInError() {
		return inError;
	}
	/** 
	 Set whether the rule has an error.
	 
	 @param value
	*/
	final void setIsInError(boolean value) {
		inError = value;
	}

	private RulePredicates conditions;

	/** 
	List of conditions that cause the rule to be executed.
	*/
	public final RulePredicates getConditions() {
		return conditions;
	}
	public final void setConditions(RulePredicates value) {
		conditions = value;
	}

	private RulePredicates exceptions;

	/** 
	List of exceptions conditions that override normal conditions.
	*/
	public final RulePredicates getExceptions() {
		return exceptions;
	}
	public final void setExceptions(RulePredicates value) {
		exceptions = value;
	}

	private RuleActions actions;

	/** 
	List of actions that will be performed on messages that adhere to condition but not to exceptions.
	*/
	public final RuleActions getActions() {
		return actions;
	}
	public final void setActions(RuleActions value) {
		actions = value;
	}

	/** 
	 Creates a rule to move messages from the specified address to destination folder.
	 
	 @param from
	 @param destinationFolderId
	 @return Created rule.
	*/
	public static InboxRule createRuleMoveFrom(MailAddress from, String destinationFolderId) {
		if (from == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(destinationFolderId)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		rule.displayName = StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[]{(StringHelper.isNullOrEmpty(from.getDisplayName())) ? from.getAddress() : from.getDisplayName()});
		return rule;
	}

	/** 
	 Creates a rule to delete messages from the specified address.
	 
	 @param from
	 @return Created rule.
	*/
	public static InboxRule createRuleDeleteFrom(MailAddress from) {
		if (from == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		rule.displayName = StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[]{(StringHelper.isNullOrEmpty(from.getDisplayName())) ? from.getAddress() : from.getDisplayName()});
		return rule;
	}

	/** 
	 Creates a rule to move messages containing the specified strings in body or subject to destination folder.
	 
	 @param filter
	 @param destinationFolderId
	 @return Created rule.
	*/
	public static InboxRule createRuleMoveContaining(String[] filter, String destinationFolderId) {
		if (filter == null || filter.length <= 0) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(destinationFolderId)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);

		TextBuffer builder = new TextBuffer();
		for (String item : filter) {
			builder.append(item);
		}
		rule.displayName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{builder.toString()});

		return rule;
	}

	/** 
	 Creates a rule to delete messages containing the specified strings in body or subject.
	 
	 @param filter
	 @return Created rule.
	*/
	public static InboxRule createRuleDeleteContaining(String[] filter) {
		if (filter == null || filter.length <= 0) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);

		TextBuffer builder = new TextBuffer();
		for (String item : filter) {
			builder.append(item);
		}
		rule.displayName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{builder.toString()});

		return rule;
	}
}
