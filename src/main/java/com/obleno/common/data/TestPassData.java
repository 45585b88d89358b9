package com.obleno.common.data;

/**
 * What TestPassTask parses the data of envTest/1/testPass into. No code reads a member of it, so
 * it declares none.
 */
public class TestPassData {
}
