package com.telvalix.common.interfaces;

/**
 * The user's answer to the privacy popup.
 */
public interface IPrivacy {

    /** The user agreed (the consent is already stored). */
    void sayYes();
}
