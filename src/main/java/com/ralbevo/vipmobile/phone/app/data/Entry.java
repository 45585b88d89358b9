package com.ralbevo.vipmobile.phone.app.data;

import java.io.Serializable;

/**
 * Base of the plain data beans: serializable, so a bean can travel in an Intent or a Bundle.
 */
public class Entry implements Serializable {
}
