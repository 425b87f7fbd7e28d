/*
 * Holds event types. RefreshUser has no fields, so an instance carries only its type.
 */
package com.solnera.gosolo.events;

public class Events {
    public static class RefreshUser {
        public RefreshUser() {
        }
    }
}
