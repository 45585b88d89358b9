/*
 * Adds no fields or methods, giving a distinct type that holds only what BaseEntry holds.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class SetAgreementData extends BaseEntry {
}
