/*
 * Declares one list-loading call that takes a single isClear flag.
 */
package com.ralbevo.vipmobile.phone.app.business.lessons;

/**
 * 类描述： 课程列表数据加载
 */
public interface ILessonsPresenter  {

    void loadDataList(boolean isClear);
}
