package com.aspose.email;

import com.aspose.email.internal.helpers.Tokenizer;

/**
 * Represents TokenizerHolder
 */
class TokenizerHolder {
    /**
     * @return the Tokenizer
     */
    public final Tokenizer getTokenizer() {
        return tokenizer;
    }

    Tokenizer tokenizer;
}
