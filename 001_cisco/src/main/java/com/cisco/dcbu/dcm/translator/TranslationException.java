package com.cisco.dcbu.dcm.translator;

/**
 * A failure to translate between device output and the model.
 */
public class TranslationException extends Exception {
    private static final long serialVersionUID = 1L;

    public TranslationException(String message) {
        super(message);
    }
}
