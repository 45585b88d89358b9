/*
 * Declares an empty utility class with no fields or methods.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.audio;

public class FileUtility {
}
