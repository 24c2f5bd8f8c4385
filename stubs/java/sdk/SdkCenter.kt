// Stand-in for the third-party SDK hub (sdk.SdkCenter) that the main screen refreshes on each resume.
package sdk

/**
 * Stand-in for the third-party SDK hub that the main screen refreshes on each resume: no
 * third-party SDK runs in this build, so there is nothing to refresh.
 */
object SdkCenter {
    fun refresh() {
    }
}
