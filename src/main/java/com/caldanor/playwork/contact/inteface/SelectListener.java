package com.caldanor.playwork.contact.inteface;

/**
 * Told when the user has selected something.
 */
public interface SelectListener {

    void onSelect();
}
