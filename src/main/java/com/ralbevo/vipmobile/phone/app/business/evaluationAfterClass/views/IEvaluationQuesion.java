/*
 * The contract evaluation question views share, so a form can bind feedback data, read and
 * validate each answer, get its name and label, and lock editing.
 */
package com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.views;

import com.ralbevo.vipmobile.phone.app.data.FeedbackFormat;

public interface IEvaluationQuesion {
     /**
      * 获取问题
      */
     String getQuesionName();

     /**
      * UI 数据绑定
      */
     void setUIloadData(FeedbackFormat feedbackFormat);

     /**
      * 检查用户输入的值是否在合法范围之内
      */
     boolean validate();

     /**
      * 获取选中值
      */
     String getCheckedValue();


     /**
      * 获取问题描述
      */
     String getDesc();

     /**
      * 不通过解析数据设置是否可以编辑
      */
     void setCanEdit(boolean canEdit);
}
