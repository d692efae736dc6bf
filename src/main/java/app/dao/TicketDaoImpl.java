/*
 * Saves tickets and their prices in a Room SQLite database and reads them back. Each ticket's
 * nested start station, end station and vehicle (with the vehicle's own station, carrier and QR
 * data) are flattened into 70 prefixed columns of one TicketEntity row. Writes go through
 * insertion adapters and shared prepared statements built once in the constructor, and each
 * Completable method runs its SQL in a transaction only when subscribed. getTicketsSince makes two
 * passes over one cursor: the first gathers ticket ids, __fetchRelationshipPriceEntity fills one
 * price list per id, and the second rebuilds each nested object and pairs it with its prices. A
 * nested object reads back as null only when every one of its columns is NULL, which matches how
 * bind writes NULLs for a missing object.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.DateConverter;
import app.storage.PriceEntity;
import app.storage.TicketEntity;
import app.storage.TicketWithPriceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import ru.lorririx.volga.model.Arrival;
import ru.lorririx.volga.model.Carrier;
import ru.lorririx.volga.model.QrVehicle;
import ru.lorririx.volga.model.Station;
import ru.lorririx.volga.model.Vehicle;

/**
 * Implements TicketDao over a single RoomDatabase. Every field is assigned once, in the
 * constructor, and is then shared by all calls. Changing the TicketEntity column layout means
 * changing three places in step: the insert SQL, the bind indices and the column lookups in
 * getTicketsSince.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketDaoImpl implements TicketDao {
  // The database that every transaction and query in this class runs against. The adapters and
  // shared statements below are created against this same instance, so their statements belong to
  // it too.
  private final RoomDatabase __db;

  // Writes one TicketEntity row per entity through the 70-placeholder INSERT OR REPLACE built
  // below. insertEvent is the only method shown here that uses it.
  private final EntityInsertionAdapter<TicketEntity> __insertionAdapterOfTicketEntity;

  // Writes PriceEntity rows with a six-column INSERT OR REPLACE. insertAllTickets uses it to store
  // a whole list inside one transaction.
  private final EntityInsertionAdapter<PriceEntity> __insertionAdapterOfPriceEntity;

  // Prepared UPDATE that takes three arguments in order: the new ticketId, the new checkUrl, and
  // the current ticketId of the row to change. It is compiled once and shared, like the other
  // statements.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTicketUrlStatement;

  // Prepared DELETE of the prices that belong to one ticketParentId. deleteTicketsByCode binds the
  // argument and runs it.
  private final SharedSQLiteStatement __preparedStmtOfDeletePricesStatement;

  // Prepared DELETE with no arguments that empties the TicketEntity table. deleteAll runs it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTicketsStatement;

  // Converts between Date and Long for time, expireTime, every arrival time and the vehicle's
  // locationTime, in both bind and read code. Because this class creates the instance itself,
  // getRequiredConverters has no converters to ask for.
  private final DateConverter __dateConverter = new DateConverter();

  // Only builds the two adapters and three shared statements; no SQL runs here. Each SQL string is
  // compiled the first time its statement is acquired.
  public TicketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketEntity = new EntityInsertionAdapter<TicketEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the index each bind call uses. Columns 1–9 are ticket
        // fields, 10–22 the start station, 23–35 the end station, and 36–70 the vehicle with its
        // station, carrier and QR data. Adding a column means adding a placeholder and shifting
        // every later index in bind.
        return "INSERT OR REPLACE INTO `TicketEntity` (`ticketId`,`ticketUUID`,`checkUrl`,`routeName`,`routeTitle`,`time`,`expireTime`,`receiptUrl`,`routeColorHex`,`start_id`,`start_name`,`start_address`,`start_lat`,`start_lng`,`start_locationId`,`start_arr_vehicleId`,`start_arr_routeId`,`start_arr_stationId`,`start_arr_time`,`start_arr_comment`,`start_arr_licenseNumber`,`start_arr_disabledSupport`,`end_id`,`end_name`,`end_address`,`end_lat`,`end_lng`,`end_locationId`,`end_arr_vehicleId`,`end_arr_routeId`,`end_arr_stationId`,`end_arr_time`,`end_arr_comment`,`end_arr_licenseNumber`,`end_arr_disabledSupport`,`vehicle_id`,`vehicle_type`,`vehicle_licenseNumber`,`vehicle_boardNumber`,`vehicle_routeId`,`vehicle_routeName`,`vehicle_model`,`vehicle_lat`,`vehicle_lng`,`vehicle_speed`,`vehicle_course`,`vehicle_disabledSupport`,`vehicle_nextStationId`,`vehicle_locationTime`,`vehicle_percentToNextStation`,`vehicle_distance`,`vehicle_st_id`,`vehicle_st_name`,`vehicle_st_address`,`vehicle_st_lat`,`vehicle_st_lng`,`vehicle_st_locationId`,`vehicle_st_arr_vehicleId`,`vehicle_st_arr_routeId`,`vehicle_st_arr_stationId`,`vehicle_st_arr_time`,`vehicle_st_arr_comment`,`vehicle_st_arr_licenseNumber`,`vehicle_st_arr_disabledSupport`,`vehicle_car_id`,`vehicle_car_name`,`vehicle_car_taxNumber`,`vehicle_car_merchantName`,`vehicle_qr_id`,`vehicle_qr_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketEntity value) {
        if (value.getTicketId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTicketId());
        }
        if (value.getTicketUUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicketUUID());
        }
        if (value.getCheckUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCheckUrl());
        }
        if (value.getRouteName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRouteName());
        }
        if (value.getRouteTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRouteTitle());
        }
        // The Date goes through the converter. If the converter gives null, the column is NULL,
        // and getTicketsSince's time >= ? filter then never selects that row.
        final Long _tmp = __dateConverter.toTimestamp(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // expireTime is handled like time and goes to column 7. It is stored only, not filtered on
        // by any query in this class.
        final Long _tmp_1 = __dateConverter.toTimestamp(value.getExpireTime());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getReceiptUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReceiptUrl());
        }
        if (value.getRouteColorHex() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRouteColorHex());
        }
        // The start station fills columns 10–22. When it exists, id, lat, lng and locationId are
        // bound with no null branch, so at least those columns are non-NULL and the read side
        // rebuilds a Station rather than returning null.
        final Station _tmpStartStation = value.getStartStation();
        if (_tmpStartStation != null) {
          stmt.bindLong(10, _tmpStartStation.getId());
          if (_tmpStartStation.getName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpStartStation.getName());
          }
          if (_tmpStartStation.getAddress() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpStartStation.getAddress());
          }
          stmt.bindDouble(13, _tmpStartStation.getLat());
          stmt.bindDouble(14, _tmpStartStation.getLng());
          stmt.bindLong(15, _tmpStartStation.getLocationId());
          // The arrival nested in the start station fills 16–22: vehicleId, routeId, stationId,
          // time, comment, licenseNumber, disabledSupport. A present arrival always writes routeId
          // and stationId, which keeps it distinguishable from a missing one.
          final Arrival _tmpStartStationArrival = _tmpStartStation.getArrival();
          if (_tmpStartStationArrival != null) {
            if (_tmpStartStationArrival.getVehicleId() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpStartStationArrival.getVehicleId());
            }
            stmt.bindLong(17, _tmpStartStationArrival.getRouteId());
            stmt.bindLong(18, _tmpStartStationArrival.getStationId());
            final Long _tmp_2 = __dateConverter.toTimestamp(_tmpStartStationArrival.getTime());
            if (_tmp_2 == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindLong(19, _tmp_2);
            }
            if (_tmpStartStationArrival.getComment() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpStartStationArrival.getComment());
            }
            if (_tmpStartStationArrival.getLicenseNumber() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpStartStationArrival.getLicenseNumber());
            }
            // The boolean is stored as 1 or 0. The reader treats any non-zero value as true, so a
            // stored 1 comes back as true.
            final int _tmp_3 = _tmpStartStationArrival.getDisabledSupport() ? 1 : 0;
            stmt.bindLong(22, _tmp_3);
          } else {
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // The end station uses the same 13-column layout shifted by 13, filling 23–35. For
        // example, the end name goes to 24, which is the start name's index 11 plus 13, and the
        // end arrival fills 29–35.
        final Station _tmpEndStation = value.getEndStation();
        if (_tmpEndStation != null) {
          stmt.bindLong(23, _tmpEndStation.getId());
          if (_tmpEndStation.getName() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpEndStation.getName());
          }
          if (_tmpEndStation.getAddress() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpEndStation.getAddress());
          }
          stmt.bindDouble(26, _tmpEndStation.getLat());
          stmt.bindDouble(27, _tmpEndStation.getLng());
          stmt.bindLong(28, _tmpEndStation.getLocationId());
          final Arrival _tmpEndStationArrival = _tmpEndStation.getArrival();
          if (_tmpEndStationArrival != null) {
            if (_tmpEndStationArrival.getVehicleId() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpEndStationArrival.getVehicleId());
            }
            stmt.bindLong(30, _tmpEndStationArrival.getRouteId());
            stmt.bindLong(31, _tmpEndStationArrival.getStationId());
            final Long _tmp_4 = __dateConverter.toTimestamp(_tmpEndStationArrival.getTime());
            if (_tmp_4 == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindLong(32, _tmp_4);
            }
            if (_tmpEndStationArrival.getComment() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, _tmpEndStationArrival.getComment());
            }
            if (_tmpEndStationArrival.getLicenseNumber() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, _tmpEndStationArrival.getLicenseNumber());
            }
            final int _tmp_5 = _tmpEndStationArrival.getDisabledSupport() ? 1 : 0;
            stmt.bindLong(35, _tmp_5);
          } else {
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        // The vehicle fills 36–70. Indices 36–51 hold its own fields, 52–64 its station in the
        // same 13-column layout, 65–68 its carrier, and 69–70 its QR data.
        final Vehicle _tmpVehicle = value.getVehicle();
        if (_tmpVehicle != null) {
          if (_tmpVehicle.getId() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpVehicle.getId());
          }
          stmt.bindLong(37, _tmpVehicle.getType());
          if (_tmpVehicle.getLicenseNumber() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpVehicle.getLicenseNumber());
          }
          if (_tmpVehicle.getBoardNumber() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpVehicle.getBoardNumber());
          }
          stmt.bindLong(40, _tmpVehicle.getRouteId());
          if (_tmpVehicle.getRouteName() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpVehicle.getRouteName());
          }
          if (_tmpVehicle.getModel() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpVehicle.getModel());
          }
          stmt.bindDouble(43, _tmpVehicle.getLat());
          stmt.bindDouble(44, _tmpVehicle.getLng());
          stmt.bindLong(45, _tmpVehicle.getSpeed());
          stmt.bindLong(46, _tmpVehicle.getCourse());
          final int _tmp_6 = _tmpVehicle.getDisabledSupport() ? 1 : 0;
          stmt.bindLong(47, _tmp_6);
          stmt.bindLong(48, _tmpVehicle.getNextStationId());
          // locationTime goes through the same converter as the ticket times. A null result leaves
          // column 49 NULL, and the reader turns that back into whatever toDate returns for null.
          final Long _tmp_7 = __dateConverter.toTimestamp(_tmpVehicle.getLocationTime());
          if (_tmp_7 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmp_7);
          }
          // Both values are bound as doubles but read back with getFloat in getTicketsSince, so
          // anything finer than float precision is lost on a round trip.
          stmt.bindDouble(50, _tmpVehicle.getPercentToNextStation());
          stmt.bindDouble(51, _tmpVehicle.getDistance());
          // The vehicle's station has the same shape as the start and end stations, at 52–64, with
          // its arrival at 58–64.
          final Station _tmpVehicleStation = _tmpVehicle.getStation();
          if (_tmpVehicleStation != null) {
            stmt.bindLong(52, _tmpVehicleStation.getId());
            if (_tmpVehicleStation.getName() == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, _tmpVehicleStation.getName());
            }
            if (_tmpVehicleStation.getAddress() == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, _tmpVehicleStation.getAddress());
            }
            stmt.bindDouble(55, _tmpVehicleStation.getLat());
            stmt.bindDouble(56, _tmpVehicleStation.getLng());
            stmt.bindLong(57, _tmpVehicleStation.getLocationId());
            final Arrival _tmpVehicleStationArrival = _tmpVehicleStation.getArrival();
            if (_tmpVehicleStationArrival != null) {
              if (_tmpVehicleStationArrival.getVehicleId() == null) {
                stmt.bindNull(58);
              } else {
                stmt.bindString(58, _tmpVehicleStationArrival.getVehicleId());
              }
              stmt.bindLong(59, _tmpVehicleStationArrival.getRouteId());
              stmt.bindLong(60, _tmpVehicleStationArrival.getStationId());
              final Long _tmp_8 = __dateConverter.toTimestamp(_tmpVehicleStationArrival.getTime());
              if (_tmp_8 == null) {
                stmt.bindNull(61);
              } else {
                stmt.bindLong(61, _tmp_8);
              }
              if (_tmpVehicleStationArrival.getComment() == null) {
                stmt.bindNull(62);
              } else {
                stmt.bindString(62, _tmpVehicleStationArrival.getComment());
              }
              if (_tmpVehicleStationArrival.getLicenseNumber() == null) {
                stmt.bindNull(63);
              } else {
                stmt.bindString(63, _tmpVehicleStationArrival.getLicenseNumber());
              }
              final int _tmp_9 = _tmpVehicleStationArrival.getDisabledSupport() ? 1 : 0;
              stmt.bindLong(64, _tmp_9);
            } else {
              stmt.bindNull(58);
              stmt.bindNull(59);
              stmt.bindNull(60);
              stmt.bindNull(61);
              stmt.bindNull(62);
              stmt.bindNull(63);
              stmt.bindNull(64);
            }
          } else {
            stmt.bindNull(52);
            stmt.bindNull(53);
            stmt.bindNull(54);
            stmt.bindNull(55);
            stmt.bindNull(56);
            stmt.bindNull(57);
            stmt.bindNull(58);
            stmt.bindNull(59);
            stmt.bindNull(60);
            stmt.bindNull(61);
            stmt.bindNull(62);
            stmt.bindNull(63);
            stmt.bindNull(64);
          }
          // When a carrier exists, its id is bound with no null branch. A present carrier
          // therefore never writes four NULLs and reads back as a Carrier.
          final Carrier _tmpVehicleCarrier = _tmpVehicle.getCarrier();
          if (_tmpVehicleCarrier != null) {
            stmt.bindLong(65, _tmpVehicleCarrier.getId());
            if (_tmpVehicleCarrier.getName() == null) {
              stmt.bindNull(66);
            } else {
              stmt.bindString(66, _tmpVehicleCarrier.getName());
            }
            if (_tmpVehicleCarrier.getTaxNumber() == null) {
              stmt.bindNull(67);
            } else {
              stmt.bindString(67, _tmpVehicleCarrier.getTaxNumber());
            }
            if (_tmpVehicleCarrier.getMerchantName() == null) {
              stmt.bindNull(68);
            } else {
              stmt.bindString(68, _tmpVehicleCarrier.getMerchantName());
            }
          } else {
            stmt.bindNull(65);
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
          }
          // When QR data exists, its id is always bound, so it reads back as a QrVehicle even when
          // uuid is null.
          final QrVehicle _tmpVehicleQr = _tmpVehicle.getQr();
          if (_tmpVehicleQr != null) {
            stmt.bindLong(69, _tmpVehicleQr.getId());
            if (_tmpVehicleQr.getUuid() == null) {
              stmt.bindNull(70);
            } else {
              stmt.bindString(70, _tmpVehicleQr.getUuid());
            }
          } else {
            stmt.bindNull(69);
            stmt.bindNull(70);
          }
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
        }
      }
    };
    this.__insertionAdapterOfPriceEntity = new EntityInsertionAdapter<PriceEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any existing row that conflicts on a unique or primary key and
        // inserts this one, so storing the same price twice overwrites the earlier row instead of
        // failing.
        return "INSERT OR REPLACE INTO `PriceEntity` (`priceId`,`ticketParentId`,`amount`,`name`,`walletTypeId`,`walletCategoryId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PriceEntity value) {
        stmt.bindLong(1, value.getPriceId());
        if (value.getTicketParentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicketParentId());
        }
        stmt.bindLong(3, value.getAmount());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getWalletTypeId());
        stmt.bindLong(6, value.getWalletCategoryId());
      }
    };
    this.__preparedStmtOfUpdateTicketUrlStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // ticketId is both set and matched, so one call can move a row to a new id. Prices keyed
        // by the old id through ticketParentId are not touched by this statement.
        final String _query = "UPDATE TicketEntity SET ticketId = ?, checkUrl = ? WHERE ticketId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePricesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // == is SQLite's equality operator. A NULL argument compares as NULL and deletes no rows.
        final String _query = "DELETE FROM PriceEntity WHERE ticketParentId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTicketsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement names only TicketEntity. PriceEntity rows are removed only by the
        // separate price delete.
        final String _query = "DELETE FROM TicketEntity";
        return _query;
      }
    };
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction starts and released in finally
        // after it ends, so a failed delete still hands the statement back for the next caller.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTicketsStatement.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Reached only if the delete did not throw. Otherwise endTransaction rolls the
          // transaction back and the table keeps its rows.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllTicketsStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertEvent(final TicketEntity ticketEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Because of INSERT OR REPLACE, inserting a ticket whose key already exists replaces
          // that stored row instead of raising an error.
          __insertionAdapterOfTicketEntity.insert(ticketEntity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<List<TicketWithPriceEntity>> getTicketsSince(final Date date) {
    // Rows come newest first. Rows with a NULL time never match, because NULL >= x is not true. If
    // the date converts to null, the bound NULL matches nothing and the result is an empty list.
    // For example, with a threshold of 1000, rows with times 1500 and 1200 are returned in that
    // order and a row with 900 is left out.
    final String _sql = "SELECT * FROM TicketEntity WHERE time >= ? ORDER BY time DESC";
    // Takes a pooled query object sized for one argument. It goes back to the pool only in the
    // Callable's finalize, so it stays usable for repeated subscriptions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __dateConverter.toTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The Callable always returns a non-null list, so the Maybe always succeeds, possibly with an
    // empty list, and never completes empty. Each subscription runs the query again.
    return Maybe.fromCallable(new Callable<List<TicketWithPriceEntity>>() {
      @Override
      public List<TicketWithPriceEntity> call() throws Exception {
        // The cursor is closed in the finally below, including when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Each column index is looked up once by name before iterating. getColumnIndexOrThrow
          // fails if any of the 70 names is missing from the result, so the table must keep every
          // column listed in the insert SQL.
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfTicketUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketUUID");
          final int _cursorIndexOfCheckUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "checkUrl");
          final int _cursorIndexOfRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "routeName");
          final int _cursorIndexOfRouteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "routeTitle");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
          final int _cursorIndexOfReceiptUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptUrl");
          final int _cursorIndexOfRouteColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "routeColorHex");
          final int _cursorIndexOfStartId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_id");
          final int _cursorIndexOfStartName = CursorUtil.getColumnIndexOrThrow(_cursor, "start_name");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "start_address");
          final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
          final int _cursorIndexOfStartLng = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lng");
          final int _cursorIndexOfStartLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_locationId");
          final int _cursorIndexOfStartVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_arr_vehicleId");
          final int _cursorIndexOfStartRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_arr_routeId");
          final int _cursorIndexOfStartStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "start_arr_stationId");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_arr_time");
          final int _cursorIndexOfStartComment = CursorUtil.getColumnIndexOrThrow(_cursor, "start_arr_comment");
          final int _cursorIndexOfStartLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "start_arr_licenseNumber");
          final int _cursorIndexOfStartDisabledSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "start_arr_disabledSupport");
          final int _cursorIndexOfEndId = CursorUtil.getColumnIndexOrThrow(_cursor, "end_id");
          final int _cursorIndexOfEndName = CursorUtil.getColumnIndexOrThrow(_cursor, "end_name");
          final int _cursorIndexOfEndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "end_address");
          final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lat");
          final int _cursorIndexOfEndLng = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lng");
          final int _cursorIndexOfEndLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "end_locationId");
          final int _cursorIndexOfEndVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "end_arr_vehicleId");
          final int _cursorIndexOfEndRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "end_arr_routeId");
          final int _cursorIndexOfEndStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "end_arr_stationId");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_arr_time");
          final int _cursorIndexOfEndComment = CursorUtil.getColumnIndexOrThrow(_cursor, "end_arr_comment");
          final int _cursorIndexOfEndLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "end_arr_licenseNumber");
          final int _cursorIndexOfEndDisabledSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "end_arr_disabledSupport");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
          final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_type");
          final int _cursorIndexOfVehicleLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_licenseNumber");
          final int _cursorIndexOfVehicleBoardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_boardNumber");
          final int _cursorIndexOfVehicleRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_routeId");
          final int _cursorIndexOfVehicleRouteName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_routeName");
          final int _cursorIndexOfVehicleModel = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehicleLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_lat");
          final int _cursorIndexOfVehicleLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_lng");
          final int _cursorIndexOfVehicleSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_speed");
          final int _cursorIndexOfVehicleCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_course");
          final int _cursorIndexOfVehicleDisabledSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_disabledSupport");
          final int _cursorIndexOfVehicleNextStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_nextStationId");
          final int _cursorIndexOfVehicleLocationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_locationTime");
          final int _cursorIndexOfVehiclePercentToNextStation = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_percentToNextStation");
          final int _cursorIndexOfVehicleDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_distance");
          final int _cursorIndexOfVehicleStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_id");
          final int _cursorIndexOfVehicleStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_name");
          final int _cursorIndexOfVehicleStationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_address");
          final int _cursorIndexOfVehicleStationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_lat");
          final int _cursorIndexOfVehicleStationLng = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_lng");
          final int _cursorIndexOfVehicleStationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_locationId");
          final int _cursorIndexOfVehicleStationVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_arr_vehicleId");
          final int _cursorIndexOfVehicleStationRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_arr_routeId");
          final int _cursorIndexOfVehicleStationStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_arr_stationId");
          final int _cursorIndexOfVehicleStationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_arr_time");
          final int _cursorIndexOfVehicleStationComment = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_arr_comment");
          final int _cursorIndexOfVehicleStationLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_arr_licenseNumber");
          final int _cursorIndexOfVehicleStationDisabledSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_st_arr_disabledSupport");
          final int _cursorIndexOfVehicleCarrierId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_car_id");
          final int _cursorIndexOfVehicleCarrierName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_car_name");
          final int _cursorIndexOfVehicleCarrierTaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_car_taxNumber");
          final int _cursorIndexOfVehicleCarrierMerchantName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_car_merchantName");
          final int _cursorIndexOfVehicleQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_qr_id");
          final int _cursorIndexOfVehicleQrUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_qr_uuid");
          // Maps each ticketId to the list its prices will be added to. Rows that share a ticketId
          // share one list.
          final ArrayMap<String, ArrayList<PriceEntity>> _collectionPrices = new ArrayMap<String, ArrayList<PriceEntity>>();
          // First pass: only collects the ticket ids, each with an empty list, so that every price
          // can be fetched with one IN query per chunk instead of one query per ticket.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTicketId);
            ArrayList<PriceEntity> _tmpPricesCollection = _collectionPrices.get(_tmpKey);
            if (_tmpPricesCollection == null) {
              _tmpPricesCollection = new ArrayList<PriceEntity>();
              _collectionPrices.put(_tmpKey, _tmpPricesCollection);
            }
          }
          // Rewinds to before the first row so the second loop's first moveToNext lands on row 0.
          // Without this, the cursor stays after the last row and the result would be empty.
          _cursor.moveToPosition(-1);
          // Fills the lists already stored in the map in place. The second pass then only looks
          // them up by ticketId.
          __fetchRelationshipPriceEntity(_collectionPrices);
          // Sized to the row count because exactly one result object is added per row.
          final List<TicketWithPriceEntity> _result = new ArrayList<TicketWithPriceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketEntity _item;
            final boolean _tmp_8;
            // True only when all 70 columns are NULL. The ticket is then null, but the row still
            // produces a TicketWithPriceEntity with its price list.
            _tmp_8 = _cursor.isNull(_cursorIndexOfTicketId) && _cursor.isNull(_cursorIndexOfTicketUUID) && _cursor.isNull(_cursorIndexOfCheckUrl) && _cursor.isNull(_cursorIndexOfRouteName) && _cursor.isNull(_cursorIndexOfRouteTitle) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfExpireTime) && _cursor.isNull(_cursorIndexOfReceiptUrl) && _cursor.isNull(_cursorIndexOfRouteColorHex) && _cursor.isNull(_cursorIndexOfStartId) && _cursor.isNull(_cursorIndexOfStartName) && _cursor.isNull(_cursorIndexOfStartAddress) && _cursor.isNull(_cursorIndexOfStartLat) && _cursor.isNull(_cursorIndexOfStartLng) && _cursor.isNull(_cursorIndexOfStartLocationId) && _cursor.isNull(_cursorIndexOfStartVehicleId) && _cursor.isNull(_cursorIndexOfStartRouteId) && _cursor.isNull(_cursorIndexOfStartStationId) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfStartComment) && _cursor.isNull(_cursorIndexOfStartLicenseNumber) && _cursor.isNull(_cursorIndexOfStartDisabledSupport) && _cursor.isNull(_cursorIndexOfEndId) && _cursor.isNull(_cursorIndexOfEndName) && _cursor.isNull(_cursorIndexOfEndAddress) && _cursor.isNull(_cursorIndexOfEndLat) && _cursor.isNull(_cursorIndexOfEndLng) && _cursor.isNull(_cursorIndexOfEndLocationId) && _cursor.isNull(_cursorIndexOfEndVehicleId) && _cursor.isNull(_cursorIndexOfEndRouteId) && _cursor.isNull(_cursorIndexOfEndStationId) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfEndComment) && _cursor.isNull(_cursorIndexOfEndLicenseNumber) && _cursor.isNull(_cursorIndexOfEndDisabledSupport) && _cursor.isNull(_cursorIndexOfVehicleId) && _cursor.isNull(_cursorIndexOfVehicleType) && _cursor.isNull(_cursorIndexOfVehicleLicenseNumber) && _cursor.isNull(_cursorIndexOfVehicleBoardNumber) && _cursor.isNull(_cursorIndexOfVehicleRouteId) && _cursor.isNull(_cursorIndexOfVehicleRouteName) && _cursor.isNull(_cursorIndexOfVehicleModel) && _cursor.isNull(_cursorIndexOfVehicleLat) && _cursor.isNull(_cursorIndexOfVehicleLng) && _cursor.isNull(_cursorIndexOfVehicleSpeed) && _cursor.isNull(_cursorIndexOfVehicleCourse) && _cursor.isNull(_cursorIndexOfVehicleDisabledSupport) && _cursor.isNull(_cursorIndexOfVehicleNextStationId) && _cursor.isNull(_cursorIndexOfVehicleLocationTime) && _cursor.isNull(_cursorIndexOfVehiclePercentToNextStation) && _cursor.isNull(_cursorIndexOfVehicleDistance) && _cursor.isNull(_cursorIndexOfVehicleStationId) && _cursor.isNull(_cursorIndexOfVehicleStationName) && _cursor.isNull(_cursorIndexOfVehicleStationAddress) && _cursor.isNull(_cursorIndexOfVehicleStationLat) && _cursor.isNull(_cursorIndexOfVehicleStationLng) && _cursor.isNull(_cursorIndexOfVehicleStationLocationId) && _cursor.isNull(_cursorIndexOfVehicleStationVehicleId) && _cursor.isNull(_cursorIndexOfVehicleStationRouteId) && _cursor.isNull(_cursorIndexOfVehicleStationStationId) && _cursor.isNull(_cursorIndexOfVehicleStationTime) && _cursor.isNull(_cursorIndexOfVehicleStationComment) && _cursor.isNull(_cursorIndexOfVehicleStationLicenseNumber) && _cursor.isNull(_cursorIndexOfVehicleStationDisabledSupport) && _cursor.isNull(_cursorIndexOfVehicleCarrierId) && _cursor.isNull(_cursorIndexOfVehicleCarrierName) && _cursor.isNull(_cursorIndexOfVehicleCarrierTaxNumber) && _cursor.isNull(_cursorIndexOfVehicleCarrierMerchantName) && _cursor.isNull(_cursorIndexOfVehicleQrId) && _cursor.isNull(_cursorIndexOfVehicleQrUuid);
            if (_tmp_8) {
              _item = null;
            } else {
              final String _tmpTicketId;
              if (_cursor.isNull(_cursorIndexOfTicketId)) {
                _tmpTicketId = null;
              } else {
                _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
              }
              final String _tmpTicketUUID;
              if (_cursor.isNull(_cursorIndexOfTicketUUID)) {
                _tmpTicketUUID = null;
              } else {
                _tmpTicketUUID = _cursor.getString(_cursorIndexOfTicketUUID);
              }
              final String _tmpCheckUrl;
              if (_cursor.isNull(_cursorIndexOfCheckUrl)) {
                _tmpCheckUrl = null;
              } else {
                _tmpCheckUrl = _cursor.getString(_cursorIndexOfCheckUrl);
              }
              final String _tmpRouteName;
              if (_cursor.isNull(_cursorIndexOfRouteName)) {
                _tmpRouteName = null;
              } else {
                _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
              }
              final String _tmpRouteTitle;
              if (_cursor.isNull(_cursorIndexOfRouteTitle)) {
                _tmpRouteTitle = null;
              } else {
                _tmpRouteTitle = _cursor.getString(_cursorIndexOfRouteTitle);
              }
              // time and expireTime are read as Long, or null for NULL, and passed through the
              // converter. This reverses the toTimestamp step in bind.
              final Date _tmpTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
              }
              _tmpTime = __dateConverter.toDate(_tmp_1);
              final Date _tmpExpireTime;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfExpireTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfExpireTime);
              }
              _tmpExpireTime = __dateConverter.toDate(_tmp_2);
              final String _tmpReceiptUrl;
              if (_cursor.isNull(_cursorIndexOfReceiptUrl)) {
                _tmpReceiptUrl = null;
              } else {
                _tmpReceiptUrl = _cursor.getString(_cursorIndexOfReceiptUrl);
              }
              final String _tmpRouteColorHex;
              if (_cursor.isNull(_cursorIndexOfRouteColorHex)) {
                _tmpRouteColorHex = null;
              } else {
                _tmpRouteColorHex = _cursor.getString(_cursorIndexOfRouteColorHex);
              }
              final Station _tmpStartStation;
              final boolean _tmp_9;
              // The start station is null only if all 13 of its columns are NULL, including the
              // arrival's. Because a stored station always writes id, lat, lng and locationId, a
              // stored station comes back as a Station.
              _tmp_9 = _cursor.isNull(_cursorIndexOfStartId) && _cursor.isNull(_cursorIndexOfStartName) && _cursor.isNull(_cursorIndexOfStartAddress) && _cursor.isNull(_cursorIndexOfStartLat) && _cursor.isNull(_cursorIndexOfStartLng) && _cursor.isNull(_cursorIndexOfStartLocationId) && _cursor.isNull(_cursorIndexOfStartVehicleId) && _cursor.isNull(_cursorIndexOfStartRouteId) && _cursor.isNull(_cursorIndexOfStartStationId) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfStartComment) && _cursor.isNull(_cursorIndexOfStartLicenseNumber) && _cursor.isNull(_cursorIndexOfStartDisabledSupport);
              if (_tmp_9) {
                _tmpStartStation = null;
              } else {
                final Arrival _tmpStartArrival;
                final boolean _tmp_10;
                // This checks only the seven arrival columns, so a station without an arrival is
                // rebuilt with a null arrival.
                _tmp_10 = _cursor.isNull(_cursorIndexOfStartVehicleId) && _cursor.isNull(_cursorIndexOfStartRouteId) && _cursor.isNull(_cursorIndexOfStartStationId) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfStartComment) && _cursor.isNull(_cursorIndexOfStartLicenseNumber) && _cursor.isNull(_cursorIndexOfStartDisabledSupport);
                if (_tmp_10) {
                  _tmpStartArrival = null;
                } else {
                  // The Arrival is built before its Station so that it can be attached with
                  // setArrival once the station exists.
                  _tmpStartArrival = new Arrival();
                  final String _tmpVehicleId;
                  if (_cursor.isNull(_cursorIndexOfStartVehicleId)) {
                    _tmpVehicleId = null;
                  } else {
                    _tmpVehicleId = _cursor.getString(_cursorIndexOfStartVehicleId);
                  }
                  _tmpStartArrival.setVehicleId(_tmpVehicleId);
                  final long _tmpRouteId;
                  // routeId and stationId are read with no null check. A stored arrival always
                  // wrote both.
                  _tmpRouteId = _cursor.getLong(_cursorIndexOfStartRouteId);
                  _tmpStartArrival.setRouteId(_tmpRouteId);
                  final long _tmpStationId;
                  _tmpStationId = _cursor.getLong(_cursorIndexOfStartStationId);
                  _tmpStartArrival.setStationId(_tmpStationId);
                  final Date _tmpTime_1;
                  final Long _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfStartTime);
                  }
                  _tmpTime_1 = __dateConverter.toDate(_tmp_3);
                  _tmpStartArrival.setTime(_tmpTime_1);
                  final String _tmpComment;
                  if (_cursor.isNull(_cursorIndexOfStartComment)) {
                    _tmpComment = null;
                  } else {
                    _tmpComment = _cursor.getString(_cursorIndexOfStartComment);
                  }
                  _tmpStartArrival.setComment(_tmpComment);
                  final String _tmpLicenseNumber;
                  if (_cursor.isNull(_cursorIndexOfStartLicenseNumber)) {
                    _tmpLicenseNumber = null;
                  } else {
                    _tmpLicenseNumber = _cursor.getString(_cursorIndexOfStartLicenseNumber);
                  }
                  _tmpStartArrival.setLicenseNumber(_tmpLicenseNumber);
                  final boolean _tmpDisabledSupport;
                  final int _tmp_4;
                  // Any non-zero value becomes true, which reverses the 1/0 encoding used when
                  // binding.
                  _tmp_4 = _cursor.getInt(_cursorIndexOfStartDisabledSupport);
                  _tmpDisabledSupport = _tmp_4 != 0;
                  _tmpStartArrival.setDisabledSupport(_tmpDisabledSupport);
                }
                // Fields are copied one by one through setters. The arrival built above, which may
                // be null, is attached last.
                _tmpStartStation = new Station();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfStartId);
                _tmpStartStation.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfStartName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfStartName);
                }
                _tmpStartStation.setName(_tmpName);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfStartAddress)) {
                  _tmpAddress = null;
                } else {
                  _tmpAddress = _cursor.getString(_cursorIndexOfStartAddress);
                }
                _tmpStartStation.setAddress(_tmpAddress);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfStartLat);
                _tmpStartStation.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfStartLng);
                _tmpStartStation.setLng(_tmpLng);
                final long _tmpLocationId;
                _tmpLocationId = _cursor.getLong(_cursorIndexOfStartLocationId);
                _tmpStartStation.setLocationId(_tmpLocationId);
                _tmpStartStation.setArrival(_tmpStartArrival);
              }
              final Station _tmpEndStation;
              final boolean _tmp_11;
              // Same test as for the start station, applied to the end columns 23–35.
              _tmp_11 = _cursor.isNull(_cursorIndexOfEndId) && _cursor.isNull(_cursorIndexOfEndName) && _cursor.isNull(_cursorIndexOfEndAddress) && _cursor.isNull(_cursorIndexOfEndLat) && _cursor.isNull(_cursorIndexOfEndLng) && _cursor.isNull(_cursorIndexOfEndLocationId) && _cursor.isNull(_cursorIndexOfEndVehicleId) && _cursor.isNull(_cursorIndexOfEndRouteId) && _cursor.isNull(_cursorIndexOfEndStationId) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfEndComment) && _cursor.isNull(_cursorIndexOfEndLicenseNumber) && _cursor.isNull(_cursorIndexOfEndDisabledSupport);
              if (_tmp_11) {
                _tmpEndStation = null;
              } else {
                final Arrival _tmpEndArrival;
                final boolean _tmp_12;
                // Null only when all seven end-arrival columns are NULL, matching the NULLs bind
                // writes for a missing end arrival.
                _tmp_12 = _cursor.isNull(_cursorIndexOfEndVehicleId) && _cursor.isNull(_cursorIndexOfEndRouteId) && _cursor.isNull(_cursorIndexOfEndStationId) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfEndComment) && _cursor.isNull(_cursorIndexOfEndLicenseNumber) && _cursor.isNull(_cursorIndexOfEndDisabledSupport);
                if (_tmp_12) {
                  _tmpEndArrival = null;
                } else {
                  _tmpEndArrival = new Arrival();
                  final String _tmpVehicleId_1;
                  if (_cursor.isNull(_cursorIndexOfEndVehicleId)) {
                    _tmpVehicleId_1 = null;
                  } else {
                    _tmpVehicleId_1 = _cursor.getString(_cursorIndexOfEndVehicleId);
                  }
                  _tmpEndArrival.setVehicleId(_tmpVehicleId_1);
                  final long _tmpRouteId_1;
                  _tmpRouteId_1 = _cursor.getLong(_cursorIndexOfEndRouteId);
                  _tmpEndArrival.setRouteId(_tmpRouteId_1);
                  final long _tmpStationId_1;
                  _tmpStationId_1 = _cursor.getLong(_cursorIndexOfEndStationId);
                  _tmpEndArrival.setStationId(_tmpStationId_1);
                  final Date _tmpTime_2;
                  final Long _tmp_5;
                  if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _tmp_5 = null;
                  } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfEndTime);
                  }
                  _tmpTime_2 = __dateConverter.toDate(_tmp_5);
                  _tmpEndArrival.setTime(_tmpTime_2);
                  final String _tmpComment_1;
                  if (_cursor.isNull(_cursorIndexOfEndComment)) {
                    _tmpComment_1 = null;
                  } else {
                    _tmpComment_1 = _cursor.getString(_cursorIndexOfEndComment);
                  }
                  _tmpEndArrival.setComment(_tmpComment_1);
                  final String _tmpLicenseNumber_1;
                  if (_cursor.isNull(_cursorIndexOfEndLicenseNumber)) {
                    _tmpLicenseNumber_1 = null;
                  } else {
                    _tmpLicenseNumber_1 = _cursor.getString(_cursorIndexOfEndLicenseNumber);
                  }
                  _tmpEndArrival.setLicenseNumber(_tmpLicenseNumber_1);
                  final boolean _tmpDisabledSupport_1;
                  final int _tmp_6;
                  _tmp_6 = _cursor.getInt(_cursorIndexOfEndDisabledSupport);
                  _tmpDisabledSupport_1 = _tmp_6 != 0;
                  _tmpEndArrival.setDisabledSupport(_tmpDisabledSupport_1);
                }
                _tmpEndStation = new Station();
                final long _tmpId_1;
                _tmpId_1 = _cursor.getLong(_cursorIndexOfEndId);
                _tmpEndStation.setId(_tmpId_1);
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfEndName)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(_cursorIndexOfEndName);
                }
                _tmpEndStation.setName(_tmpName_1);
                final String _tmpAddress_1;
                if (_cursor.isNull(_cursorIndexOfEndAddress)) {
                  _tmpAddress_1 = null;
                } else {
                  _tmpAddress_1 = _cursor.getString(_cursorIndexOfEndAddress);
                }
                _tmpEndStation.setAddress(_tmpAddress_1);
                final double _tmpLat_1;
                _tmpLat_1 = _cursor.getDouble(_cursorIndexOfEndLat);
                _tmpEndStation.setLat(_tmpLat_1);
                final double _tmpLng_1;
                _tmpLng_1 = _cursor.getDouble(_cursorIndexOfEndLng);
                _tmpEndStation.setLng(_tmpLng_1);
                final long _tmpLocationId_1;
                _tmpLocationId_1 = _cursor.getLong(_cursorIndexOfEndLocationId);
                _tmpEndStation.setLocationId(_tmpLocationId_1);
                _tmpEndStation.setArrival(_tmpEndArrival);
              }
              final Vehicle _tmpVehicle;
              final boolean _tmp_13;
              // The vehicle is null only when all 35 of its columns, including its station,
              // carrier and QR data, are NULL.
              _tmp_13 = _cursor.isNull(_cursorIndexOfVehicleId) && _cursor.isNull(_cursorIndexOfVehicleType) && _cursor.isNull(_cursorIndexOfVehicleLicenseNumber) && _cursor.isNull(_cursorIndexOfVehicleBoardNumber) && _cursor.isNull(_cursorIndexOfVehicleRouteId) && _cursor.isNull(_cursorIndexOfVehicleRouteName) && _cursor.isNull(_cursorIndexOfVehicleModel) && _cursor.isNull(_cursorIndexOfVehicleLat) && _cursor.isNull(_cursorIndexOfVehicleLng) && _cursor.isNull(_cursorIndexOfVehicleSpeed) && _cursor.isNull(_cursorIndexOfVehicleCourse) && _cursor.isNull(_cursorIndexOfVehicleDisabledSupport) && _cursor.isNull(_cursorIndexOfVehicleNextStationId) && _cursor.isNull(_cursorIndexOfVehicleLocationTime) && _cursor.isNull(_cursorIndexOfVehiclePercentToNextStation) && _cursor.isNull(_cursorIndexOfVehicleDistance) && _cursor.isNull(_cursorIndexOfVehicleStationId) && _cursor.isNull(_cursorIndexOfVehicleStationName) && _cursor.isNull(_cursorIndexOfVehicleStationAddress) && _cursor.isNull(_cursorIndexOfVehicleStationLat) && _cursor.isNull(_cursorIndexOfVehicleStationLng) && _cursor.isNull(_cursorIndexOfVehicleStationLocationId) && _cursor.isNull(_cursorIndexOfVehicleStationVehicleId) && _cursor.isNull(_cursorIndexOfVehicleStationRouteId) && _cursor.isNull(_cursorIndexOfVehicleStationStationId) && _cursor.isNull(_cursorIndexOfVehicleStationTime) && _cursor.isNull(_cursorIndexOfVehicleStationComment) && _cursor.isNull(_cursorIndexOfVehicleStationLicenseNumber) && _cursor.isNull(_cursorIndexOfVehicleStationDisabledSupport) && _cursor.isNull(_cursorIndexOfVehicleCarrierId) && _cursor.isNull(_cursorIndexOfVehicleCarrierName) && _cursor.isNull(_cursorIndexOfVehicleCarrierTaxNumber) && _cursor.isNull(_cursorIndexOfVehicleCarrierMerchantName) && _cursor.isNull(_cursorIndexOfVehicleQrId) && _cursor.isNull(_cursorIndexOfVehicleQrUuid);
              if (_tmp_13) {
                _tmpVehicle = null;
              } else {
                final Station _tmpVehicleStation;
                final boolean _tmp_14;
                // Same 13-column station test as for start and end, applied to the vehicle's
                // station columns.
                _tmp_14 = _cursor.isNull(_cursorIndexOfVehicleStationId) && _cursor.isNull(_cursorIndexOfVehicleStationName) && _cursor.isNull(_cursorIndexOfVehicleStationAddress) && _cursor.isNull(_cursorIndexOfVehicleStationLat) && _cursor.isNull(_cursorIndexOfVehicleStationLng) && _cursor.isNull(_cursorIndexOfVehicleStationLocationId) && _cursor.isNull(_cursorIndexOfVehicleStationVehicleId) && _cursor.isNull(_cursorIndexOfVehicleStationRouteId) && _cursor.isNull(_cursorIndexOfVehicleStationStationId) && _cursor.isNull(_cursorIndexOfVehicleStationTime) && _cursor.isNull(_cursorIndexOfVehicleStationComment) && _cursor.isNull(_cursorIndexOfVehicleStationLicenseNumber) && _cursor.isNull(_cursorIndexOfVehicleStationDisabledSupport);
                if (_tmp_14) {
                  _tmpVehicleStation = null;
                } else {
                  final Arrival _tmpVehicleStationArrival;
                  final boolean _tmp_15;
                  _tmp_15 = _cursor.isNull(_cursorIndexOfVehicleStationVehicleId) && _cursor.isNull(_cursorIndexOfVehicleStationRouteId) && _cursor.isNull(_cursorIndexOfVehicleStationStationId) && _cursor.isNull(_cursorIndexOfVehicleStationTime) && _cursor.isNull(_cursorIndexOfVehicleStationComment) && _cursor.isNull(_cursorIndexOfVehicleStationLicenseNumber) && _cursor.isNull(_cursorIndexOfVehicleStationDisabledSupport);
                  if (_tmp_15) {
                    _tmpVehicleStationArrival = null;
                  } else {
                    _tmpVehicleStationArrival = new Arrival();
                    final String _tmpVehicleId_2;
                    if (_cursor.isNull(_cursorIndexOfVehicleStationVehicleId)) {
                      _tmpVehicleId_2 = null;
                    } else {
                      _tmpVehicleId_2 = _cursor.getString(_cursorIndexOfVehicleStationVehicleId);
                    }
                    _tmpVehicleStationArrival.setVehicleId(_tmpVehicleId_2);
                    final long _tmpRouteId_2;
                    _tmpRouteId_2 = _cursor.getLong(_cursorIndexOfVehicleStationRouteId);
                    _tmpVehicleStationArrival.setRouteId(_tmpRouteId_2);
                    final long _tmpStationId_2;
                    _tmpStationId_2 = _cursor.getLong(_cursorIndexOfVehicleStationStationId);
                    _tmpVehicleStationArrival.setStationId(_tmpStationId_2);
                    final Date _tmpTime_3;
                    final Long _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfVehicleStationTime)) {
                      _tmp_7 = null;
                    } else {
                      _tmp_7 = _cursor.getLong(_cursorIndexOfVehicleStationTime);
                    }
                    _tmpTime_3 = __dateConverter.toDate(_tmp_7);
                    _tmpVehicleStationArrival.setTime(_tmpTime_3);
                    final String _tmpComment_2;
                    if (_cursor.isNull(_cursorIndexOfVehicleStationComment)) {
                      _tmpComment_2 = null;
                    } else {
                      _tmpComment_2 = _cursor.getString(_cursorIndexOfVehicleStationComment);
                    }
                    _tmpVehicleStationArrival.setComment(_tmpComment_2);
                    final String _tmpLicenseNumber_2;
                    if (_cursor.isNull(_cursorIndexOfVehicleStationLicenseNumber)) {
                      _tmpLicenseNumber_2 = null;
                    } else {
                      _tmpLicenseNumber_2 = _cursor.getString(_cursorIndexOfVehicleStationLicenseNumber);
                    }
                    _tmpVehicleStationArrival.setLicenseNumber(_tmpLicenseNumber_2);
                    final boolean _tmpDisabledSupport_2;
                    final int _tmp_18;
                    _tmp_18 = _cursor.getInt(_cursorIndexOfVehicleStationDisabledSupport);
                    _tmpDisabledSupport_2 = _tmp_18 != 0;
                    _tmpVehicleStationArrival.setDisabledSupport(_tmpDisabledSupport_2);
                  }
                  _tmpVehicleStation = new Station();
                  final long _tmpId_2;
                  _tmpId_2 = _cursor.getLong(_cursorIndexOfVehicleStationId);
                  _tmpVehicleStation.setId(_tmpId_2);
                  final String _tmpName_2;
                  if (_cursor.isNull(_cursorIndexOfVehicleStationName)) {
                    _tmpName_2 = null;
                  } else {
                    _tmpName_2 = _cursor.getString(_cursorIndexOfVehicleStationName);
                  }
                  _tmpVehicleStation.setName(_tmpName_2);
                  final String _tmpAddress_2;
                  if (_cursor.isNull(_cursorIndexOfVehicleStationAddress)) {
                    _tmpAddress_2 = null;
                  } else {
                    _tmpAddress_2 = _cursor.getString(_cursorIndexOfVehicleStationAddress);
                  }
                  _tmpVehicleStation.setAddress(_tmpAddress_2);
                  final double _tmpLat_2;
                  _tmpLat_2 = _cursor.getDouble(_cursorIndexOfVehicleStationLat);
                  _tmpVehicleStation.setLat(_tmpLat_2);
                  final double _tmpLng_2;
                  _tmpLng_2 = _cursor.getDouble(_cursorIndexOfVehicleStationLng);
                  _tmpVehicleStation.setLng(_tmpLng_2);
                  final long _tmpLocationId_2;
                  _tmpLocationId_2 = _cursor.getLong(_cursorIndexOfVehicleStationLocationId);
                  _tmpVehicleStation.setLocationId(_tmpLocationId_2);
                  _tmpVehicleStation.setArrival(_tmpVehicleStationArrival);
                }
                final Carrier _tmpVehicleCarrier;
                final boolean _tmp_16;
                // The carrier is null only if all four of its columns are NULL. Unlike the other
                // nested objects it is built with its constructor rather than with setters.
                _tmp_16 = _cursor.isNull(_cursorIndexOfVehicleCarrierId) && _cursor.isNull(_cursorIndexOfVehicleCarrierName) && _cursor.isNull(_cursorIndexOfVehicleCarrierTaxNumber) && _cursor.isNull(_cursorIndexOfVehicleCarrierMerchantName);
                if (_tmp_16) {
                  _tmpVehicleCarrier = null;
                } else {
                  final long _tmpId_3;
                  _tmpId_3 = _cursor.getLong(_cursorIndexOfVehicleCarrierId);
                  final String _tmpName_3;
                  if (_cursor.isNull(_cursorIndexOfVehicleCarrierName)) {
                    _tmpName_3 = null;
                  } else {
                    _tmpName_3 = _cursor.getString(_cursorIndexOfVehicleCarrierName);
                  }
                  final String _tmpTaxNumber;
                  if (_cursor.isNull(_cursorIndexOfVehicleCarrierTaxNumber)) {
                    _tmpTaxNumber = null;
                  } else {
                    _tmpTaxNumber = _cursor.getString(_cursorIndexOfVehicleCarrierTaxNumber);
                  }
                  final String _tmpMerchantName;
                  if (_cursor.isNull(_cursorIndexOfVehicleCarrierMerchantName)) {
                    _tmpMerchantName = null;
                  } else {
                    _tmpMerchantName = _cursor.getString(_cursorIndexOfVehicleCarrierMerchantName);
                  }
                  _tmpVehicleCarrier = new Carrier(_tmpId_3,_tmpName_3,_tmpTaxNumber,_tmpMerchantName);
                }
                final QrVehicle _tmpVehicleQr;
                final boolean _tmp_17;
                // The QR data is null only if both its id and uuid are NULL.
                _tmp_17 = _cursor.isNull(_cursorIndexOfVehicleQrId) && _cursor.isNull(_cursorIndexOfVehicleQrUuid);
                if (_tmp_17) {
                  _tmpVehicleQr = null;
                } else {
                  _tmpVehicleQr = new QrVehicle();
                  final long _tmpId_4;
                  _tmpId_4 = _cursor.getLong(_cursorIndexOfVehicleQrId);
                  _tmpVehicleQr.setId(_tmpId_4);
                  final String _tmpUuid;
                  if (_cursor.isNull(_cursorIndexOfVehicleQrUuid)) {
                    _tmpUuid = null;
                  } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfVehicleQrUuid);
                  }
                  _tmpVehicleQr.setUuid(_tmpUuid);
                }
                // The vehicle is created after its station, carrier and QR data, and those three
                // are attached at the end.
                _tmpVehicle = new Vehicle();
                final String _tmpId_5;
                if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                  _tmpId_5 = null;
                } else {
                  _tmpId_5 = _cursor.getString(_cursorIndexOfVehicleId);
                }
                _tmpVehicle.setId(_tmpId_5);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfVehicleType);
                _tmpVehicle.setType(_tmpType);
                final String _tmpLicenseNumber_3;
                if (_cursor.isNull(_cursorIndexOfVehicleLicenseNumber)) {
                  _tmpLicenseNumber_3 = null;
                } else {
                  _tmpLicenseNumber_3 = _cursor.getString(_cursorIndexOfVehicleLicenseNumber);
                }
                _tmpVehicle.setLicenseNumber(_tmpLicenseNumber_3);
                final String _tmpBoardNumber;
                if (_cursor.isNull(_cursorIndexOfVehicleBoardNumber)) {
                  _tmpBoardNumber = null;
                } else {
                  _tmpBoardNumber = _cursor.getString(_cursorIndexOfVehicleBoardNumber);
                }
                _tmpVehicle.setBoardNumber(_tmpBoardNumber);
                final long _tmpRouteId;
                _tmpRouteId = _cursor.getLong(_cursorIndexOfVehicleRouteId);
                _tmpVehicle.setRouteId(_tmpRouteId);
                final String _tmpRouteName_1;
                if (_cursor.isNull(_cursorIndexOfVehicleRouteName)) {
                  _tmpRouteName_1 = null;
                } else {
                  _tmpRouteName_1 = _cursor.getString(_cursorIndexOfVehicleRouteName);
                }
                _tmpVehicle.setRouteName(_tmpRouteName_1);
                final String _tmpModel;
                if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
                  _tmpModel = null;
                } else {
                  _tmpModel = _cursor.getString(_cursorIndexOfVehicleModel);
                }
                _tmpVehicle.setModel(_tmpModel);
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfVehicleLat);
                _tmpVehicle.setLat(_tmpLat);
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfVehicleLng);
                _tmpVehicle.setLng(_tmpLng);
                final int _tmpSpeed;
                _tmpSpeed = _cursor.getInt(_cursorIndexOfVehicleSpeed);
                _tmpVehicle.setSpeed(_tmpSpeed);
                final int _tmpCourse;
                _tmpCourse = _cursor.getInt(_cursorIndexOfVehicleCourse);
                _tmpVehicle.setCourse(_tmpCourse);
                final boolean _tmpDisabledSupport_3;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfVehicleDisabledSupport);
                _tmpDisabledSupport_3 = _tmp_19 != 0;
                _tmpVehicle.setDisabledSupport(_tmpDisabledSupport_3);
                final long _tmpNextStationId;
                _tmpNextStationId = _cursor.getLong(_cursorIndexOfVehicleNextStationId);
                _tmpVehicle.setNextStationId(_tmpNextStationId);
                final Date _tmpLocationTime;
                final Long _tmp_10;
                if (_cursor.isNull(_cursorIndexOfVehicleLocationTime)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getLong(_cursorIndexOfVehicleLocationTime);
                }
                _tmpLocationTime = __dateConverter.toDate(_tmp_10);
                _tmpVehicle.setLocationTime(_tmpLocationTime);
                final float _tmpPercentToNextStation;
                // percentToNextStation and distance are read as float, which narrows the doubles
                // that bind stored.
                _tmpPercentToNextStation = _cursor.getFloat(_cursorIndexOfVehiclePercentToNextStation);
                _tmpVehicle.setPercentToNextStation(_tmpPercentToNextStation);
                final float _tmpDistance;
                _tmpDistance = _cursor.getFloat(_cursorIndexOfVehicleDistance);
                _tmpVehicle.setDistance(_tmpDistance);
                _tmpVehicle.setStation(_tmpVehicleStation);
                _tmpVehicle.setCarrier(_tmpVehicleCarrier);
                _tmpVehicle.setQr(_tmpVehicleQr);
              }
              // The constructor takes the stations and vehicle after routeTitle and before time,
              // unlike the table's column order. The arguments must follow the constructor, not
              // the columns.
              _item = new TicketEntity(_tmpTicketId,_tmpTicketUUID,_tmpCheckUrl,_tmpRouteName,_tmpRouteTitle,_tmpStartStation,_tmpEndStation,_tmpVehicle,_tmpTime,_tmpExpireTime,_tmpReceiptUrl,_tmpRouteColorHex);
            }
            final ArrayList<PriceEntity> _tmpPricesCollection_1;
            // The price list is found by the same ticketId value that keyed the first pass, so it
            // refers to the list that was filled in place.
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTicketId);
            _tmpPricesCollection_1 = _collectionPrices.get(_tmpKey_1);
            // Falls back to a new empty list, so a ticket without a list in the map gets an empty
            // list rather than null.
            final TicketWithPriceEntity _tmpObject = new TicketWithPriceEntity(_item,_tmpPricesCollection_1 != null ? _tmpPricesCollection_1 : new ArrayList<PriceEntity>());
            _result.add(_tmpObject);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteTicket(final TicketWithPriceEntity ticket) {
    __db.beginTransaction();
    try {
      TicketDao.DefaultImpls.deleteTicket(this, ticket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertTicket(final TicketWithPriceEntity ticket) {
    return TicketDao.DefaultImpls.insertTicket(this, ticket);
  }

  @Override
  public Completable deleteTicketsByCode(final String ticketCode) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePricesStatement.acquire();
        int _argIndex = 1;
        // A null code binds NULL, and since == with NULL is never true, the delete removes
        // nothing.
        if (ticketCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ticketCode);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, even on failure, so the next
          // acquire can reuse it.
          __preparedStmtOfDeletePricesStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertAllTickets(final List<PriceEntity> prices) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds each entity in turn on one compiled statement and runs it, replacing
          // rows that conflict on a key.
          __insertionAdapterOfPriceEntity.insert(prices);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Fills the lists already held in _map with the prices whose ticketParentId matches each key.
  // Results go into the caller's lists and nothing is returned.
  private void __fetchRelationshipPriceEntity(
      final ArrayMap<String, ArrayList<PriceEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No ticket ids means there is nothing to match, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in chunks so the IN clause stays within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With Room's limit of 999, for example, a map of 2100 ids is queried in three recursive
      // calls of 999, 999 and 102 keys. The inner maps hold the same list objects as _map, so
      // filling them fills the caller's lists.
      ArrayMap<String, ArrayList<PriceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PriceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies entries by position, which walks the map once without building a key iterator.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches the limit it is queried, and a new map is started for the next
        // keys.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPriceEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PriceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the last partial chunk. In the 2100-id example, these are the final 102 keys.
      if (_tmpIndex > 0) {
        __fetchRelationshipPriceEntity(_tmpInnerMap);
      }
      // Returning here keeps the oversized map from also being queried as a whole.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per key. For three keys the statement ends with IN (?,?,?).
    _stringBuilder.append("SELECT `priceId`,`ticketParentId`,`amount`,`name`,`walletTypeId`,`walletCategoryId` FROM `PriceEntity` WHERE `ticketParentId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key, with no other parameters in the statement.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set order. IN does not depend on order, so any order gives the same rows.
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, which IN never matches, so a ticket with a null id gets no
      // prices.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no ticketParentId column, the method returns with every list still
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ticketParentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPriceId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceId");
      final int _cursorIndexOfTicketParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketParentId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfWalletTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletTypeId");
      final int _cursorIndexOfWalletCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCategoryId");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Each price is added to its ticket's list in the order SQLite returns the rows, since the
        // query has no ORDER BY. A row whose key is not in the map is skipped.
        final ArrayList<PriceEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PriceEntity _item_1;
          final long _tmpPriceId;
          _tmpPriceId = _cursor.getLong(_cursorIndexOfPriceId);
          final String _tmpTicketParentId;
          if (_cursor.isNull(_cursorIndexOfTicketParentId)) {
            _tmpTicketParentId = null;
          } else {
            _tmpTicketParentId = _cursor.getString(_cursorIndexOfTicketParentId);
          }
          final int _tmpAmount;
          _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpWalletTypeId;
          _tmpWalletTypeId = _cursor.getInt(_cursorIndexOfWalletTypeId);
          final int _tmpWalletCategoryId;
          _tmpWalletCategoryId = _cursor.getInt(_cursorIndexOfWalletCategoryId);
          // Builds the price with its constructor, in the same field order the insertion adapter
          // binds.
          _item_1 = new PriceEntity(_tmpPriceId,_tmpTicketParentId,_tmpAmount,_tmpName,_tmpWalletTypeId,_tmpWalletCategoryId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list because the only converter this class uses, DateConverter, is created
  // inside the class rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
