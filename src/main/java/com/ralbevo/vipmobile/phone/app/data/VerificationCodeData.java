package com.ralbevo.vipmobile.phone.app.data;

/**
 * The same Notify/SMS/CheckVerificateCode answer, under the name RetVerificationCode uses.
 */
public class VerificationCodeData extends CheckVerificateCodeData {
}
