/*
 * An empty type with no fields, so instances carry nothing beyond their type.
 */
package com.belrivio.bookworm.bean.support;

public class UserSexChooseFinishedEvent {

    public UserSexChooseFinishedEvent() {

    }

}
