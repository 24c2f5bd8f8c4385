/*
 * Holds one FAQ entry as an id and a title. ChatAdapter shows only the title, while equals and
 * hashCode use both fields.
 */
package customerservice;

import kotlin.jvm.internal.Intrinsics;

public final class FaqItem {
    public final String id;
    public final String title;

    public FaqItem(String id, String title) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FaqItem)) return false;
        FaqItem other = (FaqItem) o;
        if (!Intrinsics.areEqual(this.id, other.id)) return false;
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields as equals does. For example, an id hash of 2 and a title hash of 5
        // give 2 * 31 + 5 = 67.
        return (this.id.hashCode() * 31) + this.title.hashCode();
    }

    @Override
    public String toString() {
        return "FaqItem(id=" + this.id + ", title=" + this.title + ")";
    }
}
