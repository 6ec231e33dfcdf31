/*
 * Declares two separate callbacks, one for a single Attendance and one for an AttendanceList,
 * alongside the shared BaseView progress, message and sign-in methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.Attendance;
import com.lordenia.hundredbook.bean.AttendanceList;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface AttendanceView extends BaseView {

    void showAttendance(Attendance attendance);

    void showAttendanceList(AttendanceList attendanceList);
}
