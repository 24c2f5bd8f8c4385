package newlogin

/** A login step failed; the message is what the user is shown. */
class LoginFailedException(message: String) : Exception(message)
