/*
 * Holds an integer id with a title and a description, rejects null text when constructed, and
 * compares and hashes instances by all three fields.
 */
package com.almefen.easy.khmer.keyboard.Modelk;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfo {
    private int id;
    private String title;
    private String description;

    /**
     * Fails if title or description is null, which is why hashCode can call hashCode on both
     * without a null check.
     */
    public DeviceInfo(int id, String title, String description) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo deviceInfo = (DeviceInfo) other;
        if (this.id != deviceInfo.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, deviceInfo.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, deviceInfo.description)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (((this.id * 31) + this.title.hashCode()) * 31) + this.description.hashCode();
    }

    @Override
    public String toString() {
        return "DeviceInfoModelk(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ')';
    }
}
