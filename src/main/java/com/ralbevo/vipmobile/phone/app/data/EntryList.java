/*
 * Gives an ArrayList of BaseEntry items its own serializable type with a fixed serialVersionUID.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.io.Serializable;
import java.util.ArrayList;

public class EntryList extends ArrayList<BaseEntry> implements Serializable {
	private static final long serialVersionUID = -1797215192050958113L;
}
