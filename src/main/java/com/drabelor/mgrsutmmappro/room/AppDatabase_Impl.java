package com.drabelor.mgrsutmmappro.room;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m2.g_2;
import m2.l_2;
import m2.o;
import m2.p_2;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile MarkerDaoImpl markerDao;

  public volatile PolylineDaoImpl polylineDao;

  public volatile PolygonDaoImpl polygonDao;

  public volatile CircleDaoImpl circleDao;

  public volatile LayerDaoImpl layerDao;

  @Override
  public q2.b_2 e(final g_2 config) {
    final p_2 _openCallback = new p_2(config, new p_2.a_2(1) {
      @Override
      public void a(final r2.a_2 connection) {
        // The column lists and types in these statements must match the expected descriptions
        // built in g; otherwise validation fails after creation.
        connection.q("CREATE TABLE IF NOT EXISTS `MarkerData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `markericon` TEXT NOT NULL, `position` TEXT NOT NULL, `markerimage` TEXT NOT NULL, `color` INTEGER NOT NULL, `time` INTEGER NOT NULL, `layer` TEXT, PRIMARY KEY(`uuid`))");
        connection.q("CREATE TABLE IF NOT EXISTS `PolylineData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `color` INTEGER NOT NULL, `points` TEXT NOT NULL, `polyimage` TEXT NOT NULL, `time` INTEGER NOT NULL, `layer` TEXT, PRIMARY KEY(`uuid`))");
        connection.q("CREATE TABLE IF NOT EXISTS `PolygonData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `color` INTEGER NOT NULL, `points` TEXT NOT NULL, `polyimage` TEXT NOT NULL, `time` INTEGER NOT NULL, `layer` TEXT, PRIMARY KEY(`uuid`))");
        connection.q("CREATE TABLE IF NOT EXISTS `CircleData` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `snippet` TEXT NOT NULL, `color` INTEGER NOT NULL, `position` TEXT NOT NULL, `radius` REAL NOT NULL, `circleimage` TEXT NOT NULL, `time` INTEGER NOT NULL, `layer` TEXT, PRIMARY KEY(`uuid`))");
        // LayerData has a single column, layer, which is also its primary key, so each name can
        // appear only once.
        connection.q("CREATE TABLE IF NOT EXISTS `LayerData` (`layer` TEXT NOT NULL, PRIMARY KEY(`layer`))");
        connection.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string passed as the first trailing argument of the
        // open callback. Change the two together whenever the schema changes. INSERT OR REPLACE
        // keeps room_master_table at the single row with id 42.
        connection.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '49a07b2c2490eb90a017cf8ea5dd2600')");
      }

      @Override
      public void b(final r2.a_2 connection) {
        // The tables are dropped before any callback is touched. No foreign keys are declared, so
        // the drop order does not matter.
        connection.q("DROP TABLE IF EXISTS `MarkerData`");
        connection.q("DROP TABLE IF EXISTS `PolylineData`");
        connection.q("DROP TABLE IF EXISTS `PolygonData`");
        connection.q("DROP TABLE IF EXISTS `CircleData`");
        connection.q("DROP TABLE IF EXISTS `LayerData`");
        final List<? extends o.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Each element only has getClass called on it. A null element therefore throws a
            // NullPointerException; otherwise nothing happens.
            AppDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void c() {
        final List<? extends o.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(final r2.a_2 connection) {
        // The connection is stored before k runs and before the callbacks are notified, so both
        // already see it as the current connection.
        AppDatabase_Impl.this.a = connection;
        AppDatabase_Impl.this.k(connection);
        final List<? extends o.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Callbacks are called in list order with the opened connection. A null list skips
            // notification.
            AppDatabase_Impl.this.g.get(_i).a(connection);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(final r2.a_2 connection) {
        o2.c_2.a(connection);
      }

      // Compares each table's expected schema with the one found in the database
      @Override
      public p_2.b_2 g(final r2.a_2 connection) {
        // The initial capacity equals the column count of MarkerData (9). PolylineData and
        // PolygonData use 8 and CircleData uses 9.
        final HashMap<String, o2.d_2.a_2> _columnsMarkerData = new HashMap<String, o2.d_2.a_2>(9);
        // The fourth argument is 1 only for uuid, matching PRIMARY KEY(`uuid`) in the CREATE
        // statement. Every other column passes 0.
        _columnsMarkerData.put("uuid", new o2.d_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsMarkerData.put("title", new o2.d_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsMarkerData.put("snippet", new o2.d_2.a_2("snippet", "TEXT", true, 0, null, 1));
        _columnsMarkerData.put("markericon", new o2.d_2.a_2("markericon", "TEXT", true, 0, null, 1));
        _columnsMarkerData.put("position", new o2.d_2.a_2("position", "TEXT", true, 0, null, 1));
        _columnsMarkerData.put("markerimage", new o2.d_2.a_2("markerimage", "TEXT", true, 0, null, 1));
        _columnsMarkerData.put("color", new o2.d_2.a_2("color", "INTEGER", true, 0, null, 1));
        _columnsMarkerData.put("time", new o2.d_2.a_2("time", "INTEGER", true, 0, null, 1));
        // layer is the one column passed false here, because its CREATE statement declares it
        // without NOT NULL. Adding NOT NULL in one place but not the other fails validation.
        _columnsMarkerData.put("layer", new o2.d_2.a_2("layer", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are declared, so these sets stay empty. They must stay in
        // step with the CREATE statements, which declare none either.
        final HashSet _foreignKeysMarkerData = new HashSet(0);
        final HashSet _indicesMarkerData = new HashSet(0);
        final o2.d_2 _infoMarkerData = new o2.d_2("MarkerData", _columnsMarkerData, _foreignKeysMarkerData, _indicesMarkerData);
        final o2.d_2 _existingMarkerData = o2.d_2.a(connection, "MarkerData");
        // equals compares the whole table description: column names, types, nullability, key
        // positions, foreign keys and indices. Any single difference, or a table missing from the
        // file, fails the check.
        if (!_infoMarkerData.equals(_existingMarkerData)) {
          // A mismatch returns false with the expected and found descriptions. Later tables are
          // then not checked, so only the first mismatching table is reported.
          return new p_2.b_2("MarkerData(com.drabelor.mgrsutmmappro.model.MarkerData).\n"
                  + " Expected:\n" + _infoMarkerData + "\n"
                  + " Found:\n" + _existingMarkerData, false);
        }
        final HashMap<String, o2.d_2.a_2> _columnsPolylineData = new HashMap<String, o2.d_2.a_2>(8);
        _columnsPolylineData.put("uuid", new o2.d_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsPolylineData.put("title", new o2.d_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsPolylineData.put("snippet", new o2.d_2.a_2("snippet", "TEXT", true, 0, null, 1));
        _columnsPolylineData.put("color", new o2.d_2.a_2("color", "INTEGER", true, 0, null, 1));
        _columnsPolylineData.put("points", new o2.d_2.a_2("points", "TEXT", true, 0, null, 1));
        _columnsPolylineData.put("polyimage", new o2.d_2.a_2("polyimage", "TEXT", true, 0, null, 1));
        _columnsPolylineData.put("time", new o2.d_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsPolylineData.put("layer", new o2.d_2.a_2("layer", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPolylineData = new HashSet(0);
        final HashSet _indicesPolylineData = new HashSet(0);
        final o2.d_2 _infoPolylineData = new o2.d_2("PolylineData", _columnsPolylineData, _foreignKeysPolylineData, _indicesPolylineData);
        final o2.d_2 _existingPolylineData = o2.d_2.a(connection, "PolylineData");
        if (!_infoPolylineData.equals(_existingPolylineData)) {
          return new p_2.b_2("PolylineData(com.drabelor.mgrsutmmappro.model.PolylineData).\n"
                  + " Expected:\n" + _infoPolylineData + "\n"
                  + " Found:\n" + _existingPolylineData, false);
        }
        final HashMap<String, o2.d_2.a_2> _columnsPolygonData = new HashMap<String, o2.d_2.a_2>(8);
        _columnsPolygonData.put("uuid", new o2.d_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsPolygonData.put("title", new o2.d_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsPolygonData.put("snippet", new o2.d_2.a_2("snippet", "TEXT", true, 0, null, 1));
        _columnsPolygonData.put("color", new o2.d_2.a_2("color", "INTEGER", true, 0, null, 1));
        _columnsPolygonData.put("points", new o2.d_2.a_2("points", "TEXT", true, 0, null, 1));
        _columnsPolygonData.put("polyimage", new o2.d_2.a_2("polyimage", "TEXT", true, 0, null, 1));
        _columnsPolygonData.put("time", new o2.d_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsPolygonData.put("layer", new o2.d_2.a_2("layer", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPolygonData = new HashSet(0);
        final HashSet _indicesPolygonData = new HashSet(0);
        final o2.d_2 _infoPolygonData = new o2.d_2("PolygonData", _columnsPolygonData, _foreignKeysPolygonData, _indicesPolygonData);
        final o2.d_2 _existingPolygonData = o2.d_2.a(connection, "PolygonData");
        if (!_infoPolygonData.equals(_existingPolygonData)) {
          return new p_2.b_2("PolygonData(com.drabelor.mgrsutmmappro.model.PolygonData).\n"
                  + " Expected:\n" + _infoPolygonData + "\n"
                  + " Found:\n" + _existingPolygonData, false);
        }
        final HashMap<String, o2.d_2.a_2> _columnsCircleData = new HashMap<String, o2.d_2.a_2>(9);
        _columnsCircleData.put("uuid", new o2.d_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsCircleData.put("title", new o2.d_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsCircleData.put("snippet", new o2.d_2.a_2("snippet", "TEXT", true, 0, null, 1));
        _columnsCircleData.put("color", new o2.d_2.a_2("color", "INTEGER", true, 0, null, 1));
        _columnsCircleData.put("position", new o2.d_2.a_2("position", "TEXT", true, 0, null, 1));
        // radius is the only REAL column in the schema. Its type string must stay "REAL" to match
        // the CREATE statement.
        _columnsCircleData.put("radius", new o2.d_2.a_2("radius", "REAL", true, 0, null, 1));
        _columnsCircleData.put("circleimage", new o2.d_2.a_2("circleimage", "TEXT", true, 0, null, 1));
        _columnsCircleData.put("time", new o2.d_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsCircleData.put("layer", new o2.d_2.a_2("layer", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysCircleData = new HashSet(0);
        final HashSet _indicesCircleData = new HashSet(0);
        final o2.d_2 _infoCircleData = new o2.d_2("CircleData", _columnsCircleData, _foreignKeysCircleData, _indicesCircleData);
        final o2.d_2 _existingCircleData = o2.d_2.a(connection, "CircleData");
        if (!_infoCircleData.equals(_existingCircleData)) {
          return new p_2.b_2("CircleData(com.drabelor.mgrsutmmappro.model.CircleData).\n"
                  + " Expected:\n" + _infoCircleData + "\n"
                  + " Found:\n" + _existingCircleData, false);
        }
        final HashMap<String, o2.d_2.a_2> _columnsLayerData = new HashMap<String, o2.d_2.a_2>(1);
        // In LayerData the layer name itself is the primary key and is not nullable, unlike the
        // nullable layer column in the shape tables.
        _columnsLayerData.put("layer", new o2.d_2.a_2("layer", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysLayerData = new HashSet(0);
        final HashSet _indicesLayerData = new HashSet(0);
        final o2.d_2 _infoLayerData = new o2.d_2("LayerData", _columnsLayerData, _foreignKeysLayerData, _indicesLayerData);
        final o2.d_2 _existingLayerData = o2.d_2.a(connection, "LayerData");
        if (!_infoLayerData.equals(_existingLayerData)) {
          return new p_2.b_2("LayerData(com.drabelor.mgrsutmmappro.model.LayerData).\n"
                  + " Expected:\n" + _infoLayerData + "\n"
                  + " Found:\n" + _existingLayerData, false);
        }
        // All five tables matched, so the result carries no message and true.
        return new p_2.b_2(null, true);
      }
    }, "49a07b2c2490eb90a017cf8ea5dd2600", "5bd8e5397a92ba7b01fc8344910e0011");
    final Context context = config.b;
    final String name = config.c;
    // A null context is rejected here, before the open helper configuration is built.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The helper receives the name from the configuration together with the open callback above.
    final q2.b_2.b_3 sqliteConfig = new q2.b_2.b_3(context, name, _openCallback, false);
    return config.a.a(sqliteConfig);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is mapped to an empty list, so no type converters are required for any of them.
    _typeConvertersMap.put(MarkerDao.class, Collections.emptyList());
    _typeConvertersMap.put(PolylineDao.class, Collections.emptyList());
    _typeConvertersMap.put(PolygonDao.class, Collections.emptyList());
    _typeConvertersMap.put(CircleDao.class, Collections.emptyList());
    _typeConvertersMap.put(LayerDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public l_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These five table names must match the tables created in a. Shadow tables and views are both
    // empty.
    return new l_2(this, _shadowTablesMap, _viewTables, "MarkerData","PolylineData","PolygonData","CircleData","LayerData");
  }

  @Override
  public List f() {
    // No migrations are supplied; the returned list is empty.
    return Arrays.asList(new n2.b_2[0]);
  }

  @Override
  public Set<Class<? extends n2.a_2>> g() {
    // No auto-migration specs exist; a new empty set is returned on each call.
    final HashSet<Class<? extends n2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends n2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public CircleDao getCircleDao() {
    // The first read outside the lock avoids synchronizing once the DAO exists. volatile on the
    // field makes a DAO built by one thread fully visible to the others.
    if (circleDao != null) {
      return circleDao;
    } else {
      synchronized(this) {
        // This is checked again under the lock, so two threads racing past the first check still
        // create only one CircleDaoImpl.
        if(circleDao == null) {
          circleDao = new CircleDaoImpl(this);
        }
        return circleDao;
      }
    }
  }

  @Override
  public LayerDao getLayerDao() {
    if (layerDao != null) {
      return layerDao;
    } else {
      synchronized(this) {
        // This is the same double-checked creation as getCircleDao; only one LayerDaoImpl is ever
        // built per database.
        if(layerDao == null) {
          layerDao = new LayerDaoImpl(this);
        }
        return layerDao;
      }
    }
  }

  @Override
  public MarkerDao getMarkerDao() {
    if (markerDao != null) {
      return markerDao;
    } else {
      synchronized(this) {
        // This is the same double-checked creation; only one MarkerDaoImpl is ever built per
        // database.
        if(markerDao == null) {
          markerDao = new MarkerDaoImpl(this);
        }
        return markerDao;
      }
    }
  }

  @Override
  public PolygonDao getPolygonDao() {
    if (polygonDao != null) {
      return polygonDao;
    } else {
      synchronized(this) {
        // This is the same double-checked creation; only one PolygonDaoImpl is ever built per
        // database.
        if(polygonDao == null) {
          polygonDao = new PolygonDaoImpl(this);
        }
        return polygonDao;
      }
    }
  }

  @Override
  public PolylineDao getPolylineDao() {
    if (polylineDao != null) {
      return polylineDao;
    } else {
      synchronized(this) {
        // This is the same double-checked creation; only one PolylineDaoImpl is ever built per
        // database.
        if(polylineDao == null) {
          polylineDao = new PolylineDaoImpl(this);
        }
        return polylineDao;
      }
    }
  }
}
