/*
 * Immutable value holding a source key and an invite code, either of which may be null. Equality
 * and hashing compare both strings, so two instances with equal fields behave as one key in sets
 * and maps.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAttribution {
   public final String sourceKey;
   public final String inviteCode;

   public ShareAttribution(String sourceKey, String inviteCode) {
      this.sourceKey = sourceKey;
      this.inviteCode = inviteCode;
   }

   public final String getInviteCode() {
      return this.inviteCode;
   }

   public final String getSourceKey() {
      return this.sourceKey;
   }

   /**
    * Two instances are equal only when both fields match, where null matches null through
    * Intrinsics.areEqual.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ShareAttribution)) {
         return false;
      } else {
         ShareAttribution other = (ShareAttribution) o;
         if (!Intrinsics.areEqual(this.sourceKey, other.sourceKey)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.inviteCode, other.inviteCode);
         }
      }
   }

   /**
    * A null field hashes as 0, so sourceKey null with inviteCode "x" gives 0 * 31 +
    * "x".hashCode(), which stays consistent with equals.
    */
   @Override
   public int hashCode() {
      String source = this.sourceKey;
      int inviteHash = 0;
      int sourceHash;
      if (source == null) {
         sourceHash = 0;
      } else {
         sourceHash = source.hashCode();
      }

      String invite = this.inviteCode;
      if (invite != null) {
         inviteHash = invite.hashCode();
      }

      return sourceHash * 31 + inviteHash;
   }

   @Override
   public String toString() {
      return "ShareAttribution(sourceKey=" + this.sourceKey + ", inviteCode=" + this.inviteCode + ")";
   }
}
