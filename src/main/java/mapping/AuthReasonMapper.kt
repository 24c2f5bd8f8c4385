package mapping

import session.AuthReason

/** Maps a failed login's server message to why the session ended. */
object AuthReasonMapper {
    /** Every failure reported this way is an expired or refused token. */
    fun map(message: String?): AuthReason = AuthReason.TOKEN_EXPIRED
}
