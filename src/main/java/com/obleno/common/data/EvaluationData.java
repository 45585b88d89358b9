package com.obleno.common.data;

/**
 * What GetEvaluationListTask parses the data of aftersession/1/getClassList into. No code reads a
 * member of it, so it declares none.
 */
public class EvaluationData {
}
