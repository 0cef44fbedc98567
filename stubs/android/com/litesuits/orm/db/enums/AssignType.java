// Stand-in for LiteOrm's AssignType (not served by any registry): how a primary key is assigned.
package com.litesuits.orm.db.enums;

public enum AssignType {
    AUTO_INCREMENT
}
