/*
 * Serializable employee record with contact, department and position details; jobId and rank start
 * at -1, while gender, age and employeeFlag start at 0.
 */
package app.core;

import java.io.Serializable;

public class EmployeeInfo implements Serializable {

    public String employeeName = "";
    public int gender = 0;
    public int jobId = -1;
    public String department = "";
    public String position = "";
    public String employeePhone = "";
    public String employeeEmail = "";
    public int age = 0;
    public int employeeFlag = 0;
    public int rank = -1;

}
