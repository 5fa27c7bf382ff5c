/*
 * Builds the argument text of a command that stores message flags, and checks the replies
 * collected for it. The constructor used picks the target form: an explicit list of numbers, one
 * number, or a range. buildCommand then writes the targets, an optional modifier carrying modSeq,
 * a keyword chosen by storeMode and the flags text, in that order. validateResponses runs over the
 * replies afterwards and throws on one specific item shape.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.TextBuffer;

class ImapStoreFlagsCommand extends ImapCommand2 {
    /**
     * Written only when it is positive and the client's capabilities report support as true.
     */
    private final long modSeq;
    /**
     * Only the list constructor sets this. When it is non-null, buildCommand uses it and ignores
     * firstSeq and lastSeq.
     */
    private volatile Iterable<Integer> sequenceSet;
    /**
     * Stays 0 unless the range constructor is used. With firstSeq above 0, a value of 0 or less
     * makes buildCommand write firstSeq alone.
     */
    private volatile int lastSeq;
    private volatile int firstSeq;
    private final ImapMessageFlags flags;
    /**
     * Only 0, 1 and 2 are accepted, the same values ImapStoreMode registers. Any other value makes
     * buildCommand throw.
     */
    private final int storeMode;

    // ───────────────────────────── constructors ────────────────────────────

    /**
     * Операция STORE с использованием набора последовательности.
     */
    public ImapStoreFlagsCommand(
            ImapSession session,
            Iterable<Integer> sequenceSet,
            int storeMode,
            ImapMessageFlags flags,
            long modSeq) {

        super(StringDecoder.decode(new byte[] {}), session);

        this.sequenceSet = sequenceSet;
        this.flags = flags;
        this.storeMode = storeMode;
        this.modSeq = modSeq;
    }

    /**
     * Операция STORE для одного номера firstSeq.
     */
    public ImapStoreFlagsCommand(
            ImapSession session,
            int firstSeq,
            int storeMode,
            ImapMessageFlags flags,
            long modSeq) {

        super(StringDecoder.decode(new byte[] {}), session);

        this.firstSeq = firstSeq;
        this.flags = flags;
        this.storeMode = storeMode;
        this.modSeq = modSeq;
    }

    /**
     * Операция STORE по диапазону [firstSeq, lastSeq].
     */
    public ImapStoreFlagsCommand(
            ImapSession session,
            int firstSeq,
            int lastSeq,
            int storeMode,
            ImapMessageFlags flags,
            long modSeq) {

        super(StringDecoder.decode(new byte[] {}), session);

        this.firstSeq = firstSeq;
        this.lastSeq = lastSeq;
        this.flags = flags;
        this.storeMode = storeMode;
        this.modSeq = modSeq;
    }

    // ───────────────────────────── build ───────────────────────────────────

    @Override
    public String buildCommand() {
        TextBuffer builder   = new TextBuffer();
        TextBuffer modBuilder = new TextBuffer();
        int index = 0;

        // Формируем Sequence Set
        if (sequenceSet != null) {
            for (int seq : sequenceSet) {
                // The post-increment puts a comma before every element except the first, so the
                // numbers 3, 5 and 9 give 3,5,9.
                builder.append(index++ > 0 ? "," : "").append(seq);
            }
        } else if (firstSeq > 0 && lastSeq <= 0) {
            builder.append(firstSeq);
        } else {
            // The range form is also reached when firstSeq is 0 or less. Both numbers are placed
            // into the decoded pattern.
            builder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(firstSeq), Integer.valueOf(lastSeq) }));
        }

        builder.append(" ");

         // Добавляем модификатор с modSeq, если он поддерживается и modSeq задан
        if (getClient().getCapabilities().isModSeqSupported() != null
                && getClient().getCapabilities().isModSeqSupported()
                && modSeq > 0) {
            // Reached only when the capability is reported as true and modSeq is positive. The
            // null test comes first so a null Boolean is never unboxed.
            modBuilder.append(StringDecoder.decode(new byte[] {})).append(modSeq);
        }
        if (modBuilder.length() > 0) {
            // The parentheses and trailing space are added only when a modifier was written.
            // Without one, the mode keyword follows the targets directly.
            builder.append("(").append(modBuilder.toString()).append(") ");
        }

        // Режим операции с флагами
        switch (storeMode) {
            case 0:
                builder.append(StringDecoder.decode(new byte[] {}));
                break;
            case 1:
                builder.append(StringDecoder.decode(new byte[] {}));
                break;
            case 2:
                builder.append(StringDecoder.decode(new byte[] {}));
                break;
            default:
                // An unknown mode throws before the flags are appended, so no partial command text
                // is returned.
                throw new ImapException("Unexpected value is discovered: {0}", Integer.valueOf(storeMode));
        }

        // The text from flags.toCommandString is inserted into a decoded pattern as the final part
        // of the command.
        builder.appendFormat(
                StringDecoder.decode(new byte[] {}), new Object[] { flags.toCommandString() });

        return builder.toString();
    }

    // ──────────────────────── response validation ──────────────────────────

    @Override
    public void validateResponses() {
        for (ImapFetchItem fetch : getResponses()) {
            // Only items with count 2 and offset 4 raise an exception, which carries that offset
            // and the item's source. All other items pass.
            switch (fetch.getCount()) {
                case 2:
                    if (fetch.getOffset() == 4)
                        throw new ImapException(fetch.getOffset(), fetch.getSource());
                    break;
            }
        }
    }
}
