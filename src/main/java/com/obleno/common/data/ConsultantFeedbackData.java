package com.obleno.common.data;

/**
 * What GetConsultantFeedbackTask parses an item of the list in the data of
 * aftersession/1/getConsultantFeeback into. No code reads a member of it, so it declares none.
 */
public class ConsultantFeedbackData {
}
