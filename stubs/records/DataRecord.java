// Stand-in for the library record type held by the type-1 role of transcode.KmlExporter (an R8-merged library copy with no app caller; origin unknown).
package records;

public class DataRecord implements Cloneable {
    public final String name;
    public final long value;
    public final Object data;

    public DataRecord(String name, long value, Object data) {
        this.name = name;
        this.value = value;
        this.data = data;
    }

    @Override
    public DataRecord clone() {
        return new DataRecord(name, value, data);
    }
}
