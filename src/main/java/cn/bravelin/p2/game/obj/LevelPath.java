/*
 * Builds one continuous path from a level's lines: each line's points become PathPoints joined by
 * Segments with running distances, then the lines are chained so every segment's distances count
 * from the start of the whole path. The constructor runs the steps in a fixed order: addLine fills
 * per-line rows, linkLines links the rows, offsets their distances and flattens them into segments
 * and points, and addFillers runs only when laneType is 75. The per-line rows live only during
 * construction and are cleared and nulled at its end.
 */
package cn.bravelin.p2.game.obj;

import cn.bravelin.p2.model.vo.OInfoLevelLine;
import cn.bravelin.p2.model.vo.OPoint;
import cn.bravelin.p2.game.util.KeyPointUtil;
import org.andengine.util.debug.Debug;

import java.util.ArrayList;

public class LevelPath {
    /**
     * Per-line working lists, one entry per level line in input order; they are only valid inside
     * the constructor.
     */
    private ArrayList<ArrayList<PathPoint>> pointRows;
    private ArrayList<ArrayList<Segment>> segmentRows;
    public ArrayList<Segment> segments;
    public ArrayList<PathPoint> points;
    public ArrayList<Filler> fillers;
    /**
     * Distance at the end of the last segment, so every segment's distances fall between 0 and
     * this value.
     */
    public float totalLength;
    public int laneType;
    // 等待超过该值的货物不参与提示匹配
    public float threshold;

    public LevelPath(ArrayList<OInfoLevelLine> levelLines) {
        this.laneType = KeyPointUtil.findPrimaryType(levelLines);
        this.pointRows = new ArrayList<ArrayList<PathPoint>>();
        this.segmentRows = new ArrayList<ArrayList<Segment>>();

        // add level lines
        int index;
        int total;
        total = levelLines.size();
        // Lines are added in list order, so row i always matches levelLines.get(i).
        for (index = 0; index < total; index++) {
            addLine(levelLines.get(index));
        }
        // link level lines
        segments = new ArrayList<Segment>();
        points = new ArrayList<PathPoint>();
        // Must run after every addLine, because it reads the rows by index and looks ahead to the
        // next row.
        linkLines(levelLines);
        // build fillers
        if (laneType == 75) {
            // Fillers need the final segments and totalLength, so they are built only after
            // linking.
            addFillers();
        }
        // clean
        this.pointRows.clear();
        this.segmentRows.clear();
        this.pointRows = null;
        this.segmentRows = null;
    }

    /**
     * Copies one line's points and builds its segments with distances measured from that line's
     * own start. Example: points (0,0), (3,4), (3,10) give lengths 5 and 6, covering 0 to 5 and 5
     * to 11. segmentIndex is the point's index within its own line, not within the whole path.
     */
    private void addLine(OInfoLevelLine pLevelLine) {
        int i, total;
        ArrayList<OPoint> linePoints = pLevelLine.path;
        ArrayList<Segment> lineSegments;
        ArrayList<PathPoint> lineKeyPoints;
        Segment segment;
        PathPoint pathPoint;

        total = pLevelLine.path.size();
        lineKeyPoints = new ArrayList<PathPoint>();
        // copy all points
        for (i = 0; i < total; i++) {
            pathPoint = new PathPoint(linePoints.get(i).x, linePoints.get(i).y);
            pathPoint.segmentIndex = i;
            pathPoint.kind = KeyPointUtil.typeAtIndex(pLevelLine, i);
            lineKeyPoints.add(pathPoint);
        }

        // generate segments
        total = Math.max(0, lineKeyPoints.size()-1);
        float startTotal = 0;
        lineSegments = new ArrayList<Segment>();
        // A line of n points gives n-1 segments; the Math.max above keeps the count at zero for an
        // empty line.
        for (i = 0; i < total; i++) {
            segment = new Segment();
            segment.start = lineKeyPoints.get(i);
            segment.end = lineKeyPoints.get(i + 1);
            segment.length = segment.end.distance(segment.start);
            segment.startDistance = startTotal;
            segment.endDistance = segment.startDistance + segment.length;
            lineSegments.add(segment);
            startTotal = segment.endDistance;
        }
        pointRows.add(lineKeyPoints);
        segmentRows.add(lineSegments);
    }

    /**
     * Appends at most one link segment per line, then shifts the row's distances by the length
     * accumulated so far and appends them to the flat lists. A line whose last point has kind 73
     * gets a zero-length segment to the next line's first point; on a lane of type 75 the last
     * line instead gets a real segment back to the first line's first point. Each line needs at
     * least one segment, since its last one is read for endDistance.
     */
    private void linkLines(ArrayList<OInfoLevelLine> levelLines) {
        int i, k, total, rowTotal;
        PathPoint lastPoint;
        Segment lastSegment, segment;
        ArrayList<PathPoint> rowPoints;
        ArrayList<Segment> rowSegments;

        total = segmentRows.size();
        for (i = 0; i < total; i++) {
            // add the segments
            rowSegments = segmentRows.get(i);
            rowPoints = pointRows.get(i);
            lastPoint = rowPoints.get(rowPoints.size() - 1);
            lastSegment = rowSegments.get(rowSegments.size() - 1);

            if (lastPoint.kind == 73) {
                // zero-length link to the first point of the next line
                segment = new Segment();
                segment.start = lastPoint;
                segment.end = pointRows.get(i + 1).get(0);
                segment.length = 0f;
                segment.startDistance = lastSegment.endDistance;
                segment.endDistance = segment.startDistance;
                rowSegments.add(segment);
            } else if (this.laneType == 75 && i == total - 1) {
                // add link point for last line
                segment = new Segment();
                segment.start = lastPoint;
                segment.end = pointRows.get(0).get(0);
                segment.length = segment.end.distance(segment.start);
                segment.startDistance = lastSegment.endDistance;
                segment.endDistance = segment.startDistance + segment.length;
                rowSegments.add(segment);
            }

            points.addAll(rowPoints);
            rowTotal = rowSegments.size();
            // Example: if earlier lines end at 11, a row covering 0 to 5 becomes 11 to 16; reading
            // that shifted last segment afterwards keeps totalLength cumulative across rows.
            for (k = 0; k < rowTotal; k++) {
                segment = rowSegments.get(k);
                segment.startDistance += this.totalLength;
                segment.endDistance += this.totalLength;
                segments.add(segment);
            }
            // refresh total length of the path
            this.totalLength = rowSegments.get(rowSegments.size() - 1).endDistance;
        }
    }

    /**
     * Places a Filler at the start point of every segment whose start has kind 75, at that
     * segment's path distance. The modulo maps a distance equal to totalLength back to 0 and
     * leaves smaller distances unchanged.
     */
    private void addFillers() {
        int i, total;
        Segment segment;
        this.fillers = new ArrayList<Filler>();

        total = segments.size();
        for (i = 0; i < total; i++) {
            segment = segments.get(i);
            if (segment.start.kind == 75) {
                this.fillers.add(
                        new Filler(segment.start.x, segment.start.y, segment.startDistance % this.totalLength)
                );
                Debug.g("Filler::" + segment);
            }
        }
    }
}
