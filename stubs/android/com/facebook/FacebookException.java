// Stand-in for the Facebook SDK's FacebookException (Facebook login is a sign-in service).
package com.facebook;

public class FacebookException extends RuntimeException {
}
