/*
 * Converts a coordinate between two datum and kind combinations and can adjust heights through
 * geoid helpers. configure must run first, as both constructors ensure: it stores the datums and
 * kinds, picks a Projection per datum and caches whether datum and kind match. transform then
 * copies the point, converts kind within one datum, or goes source kind → geocentric → datum shift
 * chosen by method → target kind. The source geoid step works on a copy of src, and dst is written
 * only when every step succeeds.
 */
package geodesy;

import crs.CoordinateSystem;
import transcode.KmlExporter;
import app.geo.AppUtils;
import geo.utm.GeoMath;

public final class CoordinateTransformer {

	/**
	 * Fixes method 2 and turns off both geoid steps.
	 */
	public CoordinateTransformer(Datum sourceDatum, CoordinateKind sourceKind, Datum targetDatum,
			CoordinateKind targetKind, BestFit bestFit) {
		configure(2, sourceDatum, sourceKind, false, targetDatum, targetKind, false, bestFit);
	}

	/**
	 * Takes datum, kind and geoid flag from each system and passes no BestFit, so any geoid helper
	 * is configured with null.
	 */
	public CoordinateTransformer(int method, CoordinateSystem source, CoordinateSystem target) {
		configure(method, source.datum, source.kind, source.useGeoid, target.datum,
				target.kind, target.useGeoid, null);
	}

	public final void configure(int method, Datum sourceDatum, CoordinateKind sourceKind, boolean useSourceGeoid, Datum targetDatum,
			CoordinateKind targetKind, boolean useTargetGeoid, BestFit bestFit) {
		this.method = method;
		this.sourceDatum = sourceDatum;
		this.targetDatum = targetDatum;
		// Datums are compared by reference, so two equal but distinct Datum objects count as
		// different and take the geocentric path.
		this.sameDatum = sourceDatum == targetDatum;
		this.sourceKind = sourceKind;
		this.targetKind = targetKind;
		this.sourceConverter = Projection.forDatum(sourceDatum);
		this.targetConverter = Projection.forDatum(this.targetDatum);
		this.sameDatumAndKind = this.sameDatum && this.sourceKind == this.targetKind;
		this.useSourceGeoid = useSourceGeoid;
		this.useTargetGeoid = useTargetGeoid;
		// Each geoid helper is built for its own datum and kind with the same method and bestFit.
		if (useSourceGeoid) {
			CoordinateSystem source = new CoordinateSystem(this.sourceDatum, this.sourceKind);
			this.sourceHeightTransform = new KmlExporter(5);
			this.sourceHeightTransform.configureTransform(this.method, bestFit, source);
		}
		if (this.useTargetGeoid) {
			CoordinateSystem target = new CoordinateSystem(targetDatum, targetKind);
			this.targetHeightTransform = new KmlExporter(5);
			this.targetHeightTransform.configureTransform(this.method, bestFit, target);
		}
	}

	public final boolean transform(Coordinate src, Coordinate dst) {
		// Results collect in middleTarget so dst is not touched until all steps succeed.
		Coordinate middleTarget = new Coordinate(dst);
		Coordinate tempTarget;

		if (this.useSourceGeoid) {
			tempTarget = new Coordinate(src);
			KmlExporter geoid = this.sourceHeightTransform;
			// The iteration runs only when the helper's first, second and third members are all
			// set; otherwise tempTarget keeps src's height.
			boolean ready = geoid.second != null && geoid.third != null && geoid.first != null;
			if (ready) {
				final double PREC = 0.002;
				final int MAX_ITER = 100;
				// Convergence compares squared distances: 0.002 squared is 4e-6, so dx = dy =
				// 0.001 (sum 2e-6) ends the loop.
				double prec2 = Math.pow(PREC, 2);
				Coordinate srcGeodetic = new Coordinate(tempTarget);
				Coordinate prevGeodetic = new Coordinate();
				int iter = 0;
				while (iter < MAX_ITER) {
					iter++;
					if (!((CoordinateTransformer) geoid.third).transform(srcGeodetic, prevGeodetic)) {
						break;
					}
					double currentHeight = tempTarget.z;
					BestFit grid = (BestFit) geoid.second;
					// third's output is read as degrees; 0.017453292519943295 is π/180.
					double latitude = prevGeodetic.x * 0.017453292519943295;
					double longitude = prevGeodetic.y * 0.017453292519943295;
					double column = (GeoMath.normalizeRadians(longitude) - grid.originLongitude) / 0.0;

					// wrap the latitude and clamp it to the poles
					double clampedLatitude = Math.PI / 2.0;
					if (latitude > Math.PI / 2.0) {
						latitude -= Math.floor(latitude / (2 * Math.PI)) * (2 * Math.PI);
						if (latitude > Math.PI / 2.0) {
							latitude -= 2 * Math.PI;
						}
					} else if (latitude < -Math.PI / 2.0) {
						latitude += Math.floor(-latitude / (2 * Math.PI)) * (2 * Math.PI);
						if (latitude < -Math.PI / 2.0) {
							latitude = 2 * Math.PI;
						}
					}
					// Latitudes in [-π/2, π/2] pass through; above π/2 up to π give π/2, above π
					// give -π/2; from -π to below -π/2 give -π/2, below -π give π/2.
					if (latitude > Math.PI / 2.0) {
						if (latitude > Math.PI) {
							clampedLatitude = -Math.PI / 2.0;
						}
					} else if (latitude >= -Math.PI / 2.0) {
						clampedLatitude = latitude;
					} else if (!(latitude < -Math.PI)) {
						clampedLatitude = -Math.PI / 2.0;
					}
					double row = (clampedLatitude - grid.originLatitude) / 0.0;

					int firstColumn = (int) Math.floor(column);
					int firstRow = (int) Math.floor(row);
					int lastColumn = (int) Math.ceil(column);
					int lastRow = (int) Math.ceil(row);
					if (firstColumn >= 0 && firstRow >= 0 && lastColumn < 0 && lastRow < 0) {
						throw new NullPointerException();
					}
					prevGeodetic.z = currentHeight + Double.MAX_VALUE;
					if (!((CoordinateTransformer) geoid.first).transform(prevGeodetic, srcGeodetic)) {
						break;
					}
					// The loop stops once first maps the adjusted point back onto src's horizontal
					// position, taking its height as the new source height.
					double dx = srcGeodetic.x - tempTarget.x;
					double dy = srcGeodetic.y - tempTarget.y;
					if (dy * dy + dx * dx < prec2) {
						tempTarget.z = srcGeodetic.z;
						break;
					}
					// Otherwise the position is reset to src's and the loop retries; after 100
					// passes or a failed call tempTarget keeps src's height.
					srcGeodetic.x = tempTarget.x;
					srcGeodetic.y = tempTarget.y;
				}
			}
		} else {
			tempTarget = src;
		}

		boolean success = true;
		if (this.sameDatumAndKind) {
			middleTarget.set(tempTarget);
		} else if (this.sameDatum) {
			success = this.sourceConverter.convert(this.sourceKind, tempTarget, this.targetKind, middleTarget);
		} else {
			// Different datums meet in geocentric coordinates, so each Projection only converts
			// within its own datum.
			Coordinate geocentricSrc = new Coordinate();
			Coordinate geocentricDst = new Coordinate();
			success = this.sourceConverter.convert(this.sourceKind, tempTarget, CoordinateKind.GEOCENTRIC, geocentricSrc);
			if (success) {
				// method 1 selects case 0 (PZ-90 pivot), method 2 case 1 (DatumShift lookup with a
				// PZ90_02 pivot); any other value fails.
				int method = this.method - 1;
				switch (method) {
				case 0:
					if (this.sourceDatum == this.targetDatum) {
						geocentricDst.set(geocentricSrc);
					} else if ((this.sourceDatum == Datum.DATUM_PZ90)) {
						// The flag is true on the leg into PZ-90 and false on the leg out of it;
						// two different non-PZ-90 datums take both legs.
						AppUtils.transformPz90(this.targetDatum , false, geocentricSrc, geocentricDst);
					} else if (this.targetDatum == Datum.DATUM_PZ90) {
						AppUtils.transformPz90(this.sourceDatum , true, geocentricSrc, geocentricDst);
					} else {
						Coordinate pz90Coords = new Coordinate();
						AppUtils.transformPz90(this.sourceDatum , true, geocentricSrc, pz90Coords);
						AppUtils.transformPz90(this.targetDatum, false, pz90Coords, geocentricDst);
					}
					break;
				case 1:
					if (this.sourceDatum == this.targetDatum) {
						geocentricDst.set(geocentricSrc);
					} else {
						// A direct shift is used when find returns one; otherwise the point goes
						// to PZ90_02 and out again, skipping a leg whose end is PZ90_02 itself.
						DatumShift componentShift = DatumShift.find(this.sourceDatum, this.targetDatum);
						if (componentShift != null) {
							AppUtils.applyShift(componentShift, geocentricSrc, geocentricDst);
						} else {
							Coordinate pz90Coords = new Coordinate();
							if (this.sourceDatum == Datum.DATUM_PZ90_02) {
								pz90Coords.set(geocentricSrc);
							} else {
								DatumShift shiftToPZ90 = DatumShift.find(this.sourceDatum, Datum.DATUM_PZ90_02);
								AppUtils.applyShift(shiftToPZ90, geocentricSrc, pz90Coords);
							}
							if (this.targetDatum == Datum.DATUM_PZ90_02) {
								geocentricDst.set(pz90Coords);
							} else {
								DatumShift shiftFromPZ90 = DatumShift.find(Datum.DATUM_PZ90_02, this.targetDatum);
								AppUtils.applyShift(shiftFromPZ90, pz90Coords, geocentricDst);
							}
						}
					}
					break;
				default:
					success = false;
					break;
				}
				// Only a successful shift reaches the conversion into the target kind.
				if (success) {
					success = this.targetConverter.convert(CoordinateKind.GEOCENTRIC, geocentricDst, this.targetKind, middleTarget);
				}
			}
		}

		if (success) {
			// Requesting a target geoid ends here with an exception, before dst is written.
			if (this.useTargetGeoid) {
				throw new UnsupportedOperationException(
						"Method not decompiled: p005ru.example.gost51794.TTransformHeight.ConvertToGeoid(ru.example.gost51794.TCoords):boolean");
			}
			dst.set(middleTarget);
		}
		return success;
	}

	public int method;
	public Datum sourceDatum;
	public Datum targetDatum;
	public CoordinateKind sourceKind;
	public CoordinateKind targetKind;
	public Projection sourceConverter;
	public Projection targetConverter;
	public boolean sameDatum;
	public boolean sameDatumAndKind;
	public boolean useSourceGeoid;
	public boolean useTargetGeoid;
	public KmlExporter sourceHeightTransform;
	public KmlExporter targetHeightTransform;

}
