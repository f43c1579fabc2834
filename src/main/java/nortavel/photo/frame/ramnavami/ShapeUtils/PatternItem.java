package nortavel.photo.frame.ramnavami.ShapeUtils;

/**
 * One text pattern: the drawable that is tiled into the text.
 */
public class PatternItem {

    private int resourceId;

    public PatternItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
