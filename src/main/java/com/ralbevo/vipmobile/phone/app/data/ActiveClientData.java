package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of activation/1/activateClient; only its status is of use.
 */
public class ActiveClientData extends BaseEntry {
}
