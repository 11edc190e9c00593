/*
 * Stand-in for MaterialScrollBar's INameableAdapter (not served by a registry): an adapter that
 * names each of its rows with a letter for the fast-scroll indicator.
 */
package com.turingtechnologies.materialscrollbar;

public interface INameableAdapter {

    Character getCharacterForElement(int element);
}
