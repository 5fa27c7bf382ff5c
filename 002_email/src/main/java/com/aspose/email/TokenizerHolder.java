package com.aspose.email;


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
