/*
 * Holds one version entry for the version-detail delegates. Position type, title, subtitle and
 * content are final, while expandType can be changed afterwards through setExpandType. The
 * delegates read expandType on each bind and the item holds no views, so a new value takes effect
 * only when the row is bound again.
 */
package app.update.notice;

import com.ralranix.agri.v4.operation.device.update.fragments.model.ExpandType;
import com.ralranix.agri.v4.operation.device.update.fragments.model.PosType;

public final class VersionItem {
    public final PosType posType;
    public final String title;
    public final String subTitle;
    public final String content;
    /**
     * This is the only mutable field. The delegates lay out NONE, FOLD and UNFOLD; any other value
     * leaves their views unchanged.
     */
    public ExpandType expandType;

    public VersionItem(PosType posType, String title, String subTitle, String content, ExpandType contentDisplay) {
        this.posType = posType;
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
        this.expandType = contentDisplay;
    }

    public final String getContent() {
        return this.content;
    }

    public final ExpandType getExpandType() {
        return this.expandType;
    }

    public final PosType getPosType() {
        return this.posType;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setExpandType(ExpandType expandType) {
        this.expandType = expandType;
    }
}
