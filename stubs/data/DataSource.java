// Stand-in for the library type held by the type-6 role of transcode.KmlExporter (an R8-merged library copy with no app caller; origin unknown).
package data;

public class DataSource {
}
