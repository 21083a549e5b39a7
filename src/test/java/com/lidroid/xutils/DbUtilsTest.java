package com.lidroid.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.pritevo.anycam.activity.message.AlarmMessage;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alarm-message store as the message screens use it: keyed by alarmTime, pruned by age, read per camera. */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

  @Test
  public void alarmMessagesRoundTripWithWhereClauses() throws DbException {
    DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
    assertNull(db.findAll(AlarmMessage.class));
    db.save(new AlarmMessage("motion", "r1", "0", "2026-01-01 10:00:00", "GID1", "1", ""));
    db.save(new AlarmMessage("motion", "r2", "1", "2026-01-09 10:00:00", "GID1", "1", ""));
    db.save(new AlarmMessage("sound", "r3", "0", "2026-01-09 11:00:00", "GID2", "2", ""));
    try {
      db.save(new AlarmMessage("motion", "again", "0", "2026-01-09 10:00:00", "GID1", "1", ""));
      fail("a second row with the same alarmTime id was saved");
    } catch (DbException expected) {
    }
    AlarmMessage seen = db.findFirst(Selector.from(AlarmMessage.class).where("gid", "=", "GID1").and("channelId", "=", "1"));
    seen.setIssee(true);
    db.saveOrUpdate(seen);

    db.delete(AlarmMessage.class, WhereBuilder.b("alarmTime", "<=", "2026-01-05 00:00:00"));
    List<AlarmMessage> gid1 = db.findAll(Selector.from(AlarmMessage.class).where("gid", "=", "GID1"));
    assertEquals(1, gid1.size());
    assertEquals("r2", gid1.get(0).getRecordName());
    assertTrue(gid1.get(0).issee());
    assertEquals(2, db.findAll(AlarmMessage.class).size());
    db.close();
  }
}
