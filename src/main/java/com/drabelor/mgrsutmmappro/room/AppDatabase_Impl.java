/*
 * Stores map shapes (markers, polylines, polygons and circles) plus named layers in one SQLite
 * database through Room. createOpenHelper wraps a version-1 delegate in the helper that the
 * configured factory builds. That delegate creates the five tables on a fresh file, stores an
 * identity hash, and checks each table against its expected columns when the helper asks. The five
 * DAO getters each build their implementation on first call and then return that same instance,
 * all constructed with this database object. clearAllTables empties every table inside one
 * transaction.
 */
package com.drabelor.mgrsutmmappro.room;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.CircleDao;
import app.database.CircleDaoImpl;
import app.database.LayerDao;
import app.database.LayerDaoImpl;
import app.database.MarkerDao;
import app.database.MarkerDaoImpl;
import app.database.PolygonDao;
import app.database.PolygonDaoImpl;
import app.database.PolylineDao;
import app.database.PolylineDaoImpl;

/**
 * Concrete database whose DAO fields start null and are filled on demand; each DAO implementation
 * is constructed with this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a thread taking the unlocked fast path in markerDao() sees a fully
  // constructed instance; set only inside that getter.
  public volatile MarkerDaoImpl markerDao;

  // Cached the same way as markerDao, and written only by polylineDao().
  public volatile PolylineDaoImpl polylineDao;

  public volatile PolygonDaoImpl polygonDao;

  public volatile CircleDaoImpl circleDao;

  public volatile LayerDaoImpl layerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version; the first trailing hash argument must equal the
    // value createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase connection) {
        // Every shape table keys rows by a text uuid and leaves only `layer` nullable, so a shape
        // can exist outside any layer; no foreign key ties `layer` to LayerData.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MarkerData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `markericon` TEXT NOT NULL, `position` TEXT NOT NULL, `markerimage` TEXT NOT NULL, `color` INTEGER NOT NULL, `time` INTEGER NOT NULL, `layer` TEXT, PRIMARY KEY(`uuid`))");
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PolylineData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `color` INTEGER NOT NULL, `points` TEXT NOT NULL, `polyimage` TEXT NOT NULL, `time` INTEGER NOT NULL, `layer` TEXT, PRIMARY KEY(`uuid`))");
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PolygonData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `color` INTEGER NOT NULL, `points` TEXT NOT NULL, `polyimage` TEXT NOT NULL, `time` INTEGER NOT NULL, `layer` TEXT, PRIMARY KEY(`uuid`))");
        // CircleData differs from the other shapes by a single `position` plus a REAL `radius`
        // instead of a `points` column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CircleData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `color` INTEGER NOT NULL, `position` TEXT NOT NULL, `radius` REAL NOT NULL, `circleimage` TEXT NOT NULL, `time` INTEGER NOT NULL, `layer` TEXT, PRIMARY KEY(`uuid`))");
        // LayerData holds only names; its primary key rejects a second row with the same layer
        // text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LayerData` (`layer` TEXT NOT NULL, PRIMARY KEY(`layer`))");
        // IF NOT EXISTS and INSERT OR REPLACE keep this step from failing when the bookkeeping
        // table already holds its single fixed-id row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '49a07b2c2490eb90a017cf8ea5dd2600')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase connection) {
        // Only the five entity tables are dropped; room_master_table stays in place.
        connection.execSQL("DROP TABLE IF EXISTS `MarkerData`");
        connection.execSQL("DROP TABLE IF EXISTS `PolylineData`");
        connection.execSQL("DROP TABLE IF EXISTS `PolygonData`");
        connection.execSQL("DROP TABLE IF EXISTS `CircleData`");
        connection.execSQL("DROP TABLE IF EXISTS `LayerData`");
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase connection) {
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase connection) {
        // Order matters: mDatabase is set and invalidation tracking initialised before any
        // callback's onOpen runs, so callbacks receive an already tracked database.
        AppDatabase_Impl.this.mDatabase = connection;
        AppDatabase_Impl.this.internalInitInvalidationTracker(connection);
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(connection);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase connection) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase connection) {
        // Runs before any migration, removing full-text sync triggers so that migration SQL does
        // not fire them.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Compares each table's expected schema with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase connection) {
        // Each column is described by name, type, NOT NULL flag and primary-key position: uuid is
        // 1 as the sole key column, and every other column is 0. Map capacities equal the column
        // counts, for example 9 for MarkerData.
        final HashMap<String, TableInfo.Column> _columnsMarkerData = new HashMap<String, TableInfo.Column>(9);
        _columnsMarkerData.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsMarkerData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsMarkerData.put("snippet", new TableInfo.Column("snippet", "TEXT", true, 0, null, 1));
        _columnsMarkerData.put("markericon", new TableInfo.Column("markericon", "TEXT", true, 0, null, 1));
        _columnsMarkerData.put("position", new TableInfo.Column("position", "TEXT", true, 0, null, 1));
        _columnsMarkerData.put("markerimage", new TableInfo.Column("markerimage", "TEXT", true, 0, null, 1));
        _columnsMarkerData.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsMarkerData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        // The only nullable column (flag false), matching the CREATE statement above.
        _columnsMarkerData.put("layer", new TableInfo.Column("layer", "TEXT", false, 0, null, 1));
        // An empty foreign-key set means a stored table with any foreign key also fails the
        // comparison.
        final HashSet _foreignKeysMarkerData = new HashSet(0);
        final HashSet _indicesMarkerData = new HashSet(0);
        final TableInfo _infoMarkerData = new TableInfo("MarkerData", _columnsMarkerData, _foreignKeysMarkerData, _indicesMarkerData);
        // TableInfo.read loads the live schema. The method returns at the first mismatch, so later
        // tables are not checked. Example: a MarkerData table lacking `layer` yields false, with
        // both listings in the message.
        final TableInfo _existingMarkerData = TableInfo.read(connection, "MarkerData");
        if (!_infoMarkerData.equals(_existingMarkerData)) {
          return new RoomOpenHelper.ValidationResult(false, "MarkerData(com.drabelor.mgrsutmmappro.model.MarkerData).\n"
                  + " Expected:\n" + _infoMarkerData + "\n"
                  + " Found:\n" + _existingMarkerData);
        }
        final HashMap<String, TableInfo.Column> _columnsPolylineData = new HashMap<String, TableInfo.Column>(8);
        _columnsPolylineData.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsPolylineData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPolylineData.put("snippet", new TableInfo.Column("snippet", "TEXT", true, 0, null, 1));
        _columnsPolylineData.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsPolylineData.put("points", new TableInfo.Column("points", "TEXT", true, 0, null, 1));
        _columnsPolylineData.put("polyimage", new TableInfo.Column("polyimage", "TEXT", true, 0, null, 1));
        _columnsPolylineData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsPolylineData.put("layer", new TableInfo.Column("layer", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPolylineData = new HashSet(0);
        final HashSet _indicesPolylineData = new HashSet(0);
        final TableInfo _infoPolylineData = new TableInfo("PolylineData", _columnsPolylineData, _foreignKeysPolylineData, _indicesPolylineData);
        final TableInfo _existingPolylineData = TableInfo.read(connection, "PolylineData");
        if (!_infoPolylineData.equals(_existingPolylineData)) {
          return new RoomOpenHelper.ValidationResult(false, "PolylineData(com.drabelor.mgrsutmmappro.model.PolylineData).\n"
                  + " Expected:\n" + _infoPolylineData + "\n"
                  + " Found:\n" + _existingPolylineData);
        }
        final HashMap<String, TableInfo.Column> _columnsPolygonData = new HashMap<String, TableInfo.Column>(8);
        _columnsPolygonData.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsPolygonData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPolygonData.put("snippet", new TableInfo.Column("snippet", "TEXT", true, 0, null, 1));
        _columnsPolygonData.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsPolygonData.put("points", new TableInfo.Column("points", "TEXT", true, 0, null, 1));
        _columnsPolygonData.put("polyimage", new TableInfo.Column("polyimage", "TEXT", true, 0, null, 1));
        _columnsPolygonData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsPolygonData.put("layer", new TableInfo.Column("layer", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPolygonData = new HashSet(0);
        final HashSet _indicesPolygonData = new HashSet(0);
        final TableInfo _infoPolygonData = new TableInfo("PolygonData", _columnsPolygonData, _foreignKeysPolygonData, _indicesPolygonData);
        final TableInfo _existingPolygonData = TableInfo.read(connection, "PolygonData");
        if (!_infoPolygonData.equals(_existingPolygonData)) {
          return new RoomOpenHelper.ValidationResult(false, "PolygonData(com.drabelor.mgrsutmmappro.model.PolygonData).\n"
                  + " Expected:\n" + _infoPolygonData + "\n"
                  + " Found:\n" + _existingPolygonData);
        }
        final HashMap<String, TableInfo.Column> _columnsCircleData = new HashMap<String, TableInfo.Column>(9);
        _columnsCircleData.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
        _columnsCircleData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsCircleData.put("snippet", new TableInfo.Column("snippet", "TEXT", true, 0, null, 1));
        _columnsCircleData.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsCircleData.put("position", new TableInfo.Column("position", "TEXT", true, 0, null, 1));
        _columnsCircleData.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, 1));
        _columnsCircleData.put("circleimage", new TableInfo.Column("circleimage", "TEXT", true, 0, null, 1));
        _columnsCircleData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsCircleData.put("layer", new TableInfo.Column("layer", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysCircleData = new HashSet(0);
        final HashSet _indicesCircleData = new HashSet(0);
        final TableInfo _infoCircleData = new TableInfo("CircleData", _columnsCircleData, _foreignKeysCircleData, _indicesCircleData);
        final TableInfo _existingCircleData = TableInfo.read(connection, "CircleData");
        if (!_infoCircleData.equals(_existingCircleData)) {
          return new RoomOpenHelper.ValidationResult(false, "CircleData(com.drabelor.mgrsutmmappro.model.CircleData).\n"
                  + " Expected:\n" + _infoCircleData + "\n"
                  + " Found:\n" + _existingCircleData);
        }
        // LayerData's single column is also its key, so its key position is 1.
        final HashMap<String, TableInfo.Column> _columnsLayerData = new HashMap<String, TableInfo.Column>(1);
        _columnsLayerData.put("layer", new TableInfo.Column("layer", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysLayerData = new HashSet(0);
        final HashSet _indicesLayerData = new HashSet(0);
        final TableInfo _infoLayerData = new TableInfo("LayerData", _columnsLayerData, _foreignKeysLayerData, _indicesLayerData);
        final TableInfo _existingLayerData = TableInfo.read(connection, "LayerData");
        if (!_infoLayerData.equals(_existingLayerData)) {
          return new RoomOpenHelper.ValidationResult(false, "LayerData(com.drabelor.mgrsutmmappro.model.LayerData).\n"
                  + " Expected:\n" + _infoLayerData + "\n"
                  + " Found:\n" + _existingLayerData);
        }
        // Reached only when all five tables matched their expected columns.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "49a07b2c2490eb90a017cf8ea5dd2600", "5bd8e5397a92ba7b01fc8344910e0011");
    final Context context = config.context;
    final String name = config.name;
    // A null context is rejected with IllegalArgumentException before any helper is built.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The RoomOpenHelper is attached as the callback, so the resulting helper calls back into the
    // delegate above for create, open and validation.
    final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name).callback(_openCallback).build();
    // The factory from the configuration chooses the concrete helper implementation.
    return config.sqliteOpenHelperFactory.create(sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction: if any throws, setTransactionSuccessful is skipped
      // and endTransaction in finally rolls them all back. Rows are removed while the tables and
      // the identity row remain.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MarkerData`");
      _db.execSQL("DELETE FROM `PolylineData`");
      _db.execSQL("DELETE FROM `PolygonData`");
      _db.execSQL("DELETE FROM `CircleData`");
      _db.execSQL("DELETE FROM `LayerData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, so none needs a registered type converter class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MarkerDao.class, Collections.emptyList());
    _typeConvertersMap.put(PolylineDao.class, Collections.emptyList());
    _typeConvertersMap.put(PolygonDao.class, Collections.emptyList());
    _typeConvertersMap.put(CircleDao.class, Collections.emptyList());
    _typeConvertersMap.put(LayerDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are tracked; observers are keyed by the five listed table names,
    // and a write to one of those tables notifies the observers registered for it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MarkerData","PolylineData","PolygonData","CircleData","LayerData");
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist for this schema, so the list is always empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, so the builder need not supply any AutoMigrationSpec instances.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public CircleDao circleDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // second null check inside the lock stops two threads that both saw null from each creating an
    // instance.
    if (circleDao != null) {
      return circleDao;
    } else {
      synchronized(this) {
        if(circleDao == null) {
          circleDao = new CircleDaoImpl(this);
        }
        return circleDao;
      }
    }
  }

  @Override
  public LayerDao layerDao() {
    // Same lock-guarded lazy creation as circleDao(); every later call returns the cached
    // LayerDaoImpl.
    if (layerDao != null) {
      return layerDao;
    } else {
      synchronized(this) {
        if(layerDao == null) {
          layerDao = new LayerDaoImpl(this);
        }
        return layerDao;
      }
    }
  }

  @Override
  public MarkerDao markerDao() {
    // Same pattern again; the first caller builds the MarkerDaoImpl, and the rest get that one
    // object.
    if (markerDao != null) {
      return markerDao;
    } else {
      synchronized(this) {
        if(markerDao == null) {
          markerDao = new MarkerDaoImpl(this);
        }
        return markerDao;
      }
    }
  }

  @Override
  public PolygonDao polygonDao() {
    // Same lazy creation; the PolygonDaoImpl is built once and then reused.
    if (polygonDao != null) {
      return polygonDao;
    } else {
      synchronized(this) {
        if(polygonDao == null) {
          polygonDao = new PolygonDaoImpl(this);
        }
        return polygonDao;
      }
    }
  }

  @Override
  public PolylineDao polylineDao() {
    // Same lazy creation; the PolylineDaoImpl is built once and then reused.
    if (polylineDao != null) {
      return polylineDao;
    } else {
      synchronized(this) {
        if(polylineDao == null) {
          polylineDao = new PolylineDaoImpl(this);
        }
        return polylineDao;
      }
    }
  }
}
