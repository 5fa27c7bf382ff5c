/*
 * Turns a flat list of parsed calendar lines into a tree. Text and sized-value lines pass through
 * unchanged, and each component line gathers the lines after it until its matching end line,
 * unless it is already closed. build walks the top level, and buildComponent recurses for nested
 * components. Both share a one-element int array as the cursor, so a caller resumes after the
 * lines a nested call consumed. Unexpected line types, stray end lines and unterminated components
 * raise CalendarParseException at the offending position.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

class CalendarTreeBuilder {
    private final CalendarItemList lines;

    public CalendarTreeBuilder(CalendarItemList lines) {
        this.lines = lines;
    }

    /**
     * Example with ordinary component names: for [begin A, text t, begin B, end B, end A], index 0
     * goes to buildComponent, which returns A with the cursor at 4 (its end line). The loop's
     * ++index then reaches 5 and stops, so the result is one component A whose children are t and
     * B.
     */
    public final CalendarItemList build() {
        CalendarItemList result = new CalendarItemList();

        for(int index = 0; index < this.lines.size(); ++index) {
            ContentLine2 line = this.lines.get_Item(index);
            if (TypeConverter.is(line, TextToken.class)) {
                result.add(line);
            } else if (TypeConverter.is(line, SizedValueBase.class)) {
                result.add(line);
            } else if (TypeConverter.is(line, CalendarComponent.class)) {
                // the nested build moves the index past the lines it consumed
                int[] indexHolder = new int[]{index};
                result.add(this.buildComponent((CalendarComponent)line, indexHolder));
                // The cursor now rests on the component's end line, or is unchanged for an already
                // closed component, so the loop's ++index moves to the first unread line.
                index = indexHolder[0];
            } else {
                // An end line at the top level has no open component to close, so its message
                // names the component; any other line kind is reported by its runtime type.
                if (!TypeConverter.is(line, ComponentEnd.class)) {
                    throw new CalendarParseException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ObjectHelper.getType(line).toString()}), line.getLineNumber(), line.getLinePosition());
                }

                throw new CalendarParseException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ((ComponentEnd)line).getName(), StringDecoder.decode(new byte[]{})}), line.getLineNumber(), line.getLinePosition());
            }
        }

        return result;
    }

    private CalendarComponent buildComponent(CalendarComponent component, int[] indexHolder) {
        if (component.isClosed()) {
            return component;
        } else {
            if (StringHelper.compare(component.getName(), "", true) == 0) {
                component = new ComponentContainer(component.getLineNumber(), component.getLinePosition(), component.deriveName(StringDecoder.decode(new byte[]{})));
            }

            CalendarComponent current;
            // current is where plain lines are added. It starts as the component itself, and only
            // the two special child names below change it. The scan starts on the line after the
            // begin line.
            for(current = component, ++indexHolder[0]; indexHolder[0] < this.lines.size(); indexHolder[0]++) {
                ContentLine2 line = this.lines.get_Item(indexHolder[0]);
                if (TypeConverter.is(line, TextToken.class)) {
                    current.getChildren().add(line);
                } else if (TypeConverter.is(line, SizedValueBase.class)) {
                    current.getChildren().add(line);
                } else if (TypeConverter.is(line, CalendarComponent.class)) {
                    CalendarComponent child = (CalendarComponent)line;
                    // A child with this name must sit inside a container. It is registered as a
                    // sub-component and becomes current, so later lines go into it without
                    // recursion, while the closing line is still matched against the outer
                    // component's name.
                    if (StringHelper.compare(child.getName(), StringDecoder.decode(new byte[]{}), true) == 0) {
                        ComponentContainer container = TypeConverter.as(current, ComponentContainer.class);
                        if (container == null) {
                            throw new CalendarParseException(StringDecoder.decode(new byte[]{}), child.getLineNumber(), child.getLinePosition());
                        }

                        container.addComponent(child);
                        current = child;
                    } else if (StringHelper.compare(child.getName(), StringDecoder.decode(new byte[]{}), true) == 0) {
                        ComponentContainer container = TypeConverter.as(current, ComponentContainer.class);
                        if (container == null) {
                            throw new CalendarParseException(StringDecoder.decode(new byte[]{}), child.getLineNumber(), child.getLinePosition());
                        }

                        // A new container with a derived name takes the child's line and position;
                        // the child object itself is not kept.
                        CalendarComponent created = new ComponentContainer(child.getLineNumber(), child.getLinePosition(), child.deriveName(StringDecoder.decode(new byte[]{})));
                        container.addComponent(created);
                        current = created;
                    } else {
                        // The recursive call leaves the cursor on the child's end line, and the
                        // for-increment steps past it.
                        current.getChildren().add(this.buildComponent(child, indexHolder));
                    }
                } else {
                    if (!TypeConverter.is(line, ComponentEnd.class)) {
                        throw new CalendarParseException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ObjectHelper.getType(line).toString()}), line.getLineNumber(), line.getLinePosition());
                    }

                    // Names compare case-insensitively; on a match the cursor stays on this end
                    // line for the caller to step past.
                    if (StringHelper.compare(component.getName(), ((ComponentEnd)line).getName(), true) == 0) {
                        return component;
                    }

                    throw new CalendarParseException(StringHelper.concat(new String[]{}), line.getLineNumber(), line.getLinePosition());
                }
            }

            // The list ran out before an end line, so the error points at the component's begin
            // line.
            throw new CalendarParseException(StringHelper.concat(new String[]{}), component.getLineNumber(), component.getLinePosition());
        }
    }
}
