/*
 * Plain holder for an operator: id, Name, operator_name, PersonId and status, all strings. Name
 * and operator_name are separate fields, as are id and PersonId; no setter copies one into the
 * other, so each must be set on its own.
 */
package com.qualevio.evidence.app.entity;

public class OperatorInfo {
    private String id;
    private String Name;
    private String operator_name;
    private String PersonId;
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return Name;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public String getPersonId() {
        return PersonId;
    }

    public String getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public void setPersonId(String personId) {
        PersonId = personId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
