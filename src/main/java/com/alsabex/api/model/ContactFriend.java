/*
 * Serializable holder of a contact's first name, last name and phone numbers, all set once in the
 * constructor.
 */
package com.alsabex.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * A contact by first name, last name and phone numbers.
 */
public class ContactFriend implements Serializable {

    private final String firstName;
    private final String lastName;
    /**
     * Stored as given. Because the class is Serializable, the list itself must be serializable for
     * the contact to serialize.
     */
    private final List<String> phoneNumbers;

    public ContactFriend(String firstName, String lastName, List<String> phoneNumbers) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumbers = phoneNumbers;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
