package newlogin

/** The account signs in on a new device: a code sent to [phone] has to confirm it first. */
class LoginException(val phone: String) : Exception("change device verification for $phone")
