/*
 * Persists medicine alarms in the USER_STORAGE preferences file, which UserStorage also uses. Each
 * alarm is kept twice: as JSON under its id as key, and inside one list under
 * CUSTOM_ALARM_LIST_KEY. addAlarm and removeAlarm update both copies; getAlarm and hasAlarm read
 * the per-id entry, while getAlarms reads the list. clearAlarms removes only the list key, so
 * per-id entries remain and hasAlarm keeps returning true for them.
 */
package br.com.brisarix.saude.storage;

import android.content.Context;

import br.com.brisarix.saude.helpers.AlertScheduler;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;

import java.util.ArrayList;
import java.util.List;

public class SharedAlarmRepository implements AlarmRepository {

    private Context context;

    private KeyValueStorage storage;

    public SharedAlarmRepository(Context context) {
        this.context = context;
        storage = new SharedPrefsStorage(context, "USER_STORAGE");
    }

    @Override
    public void addAlarm(MedicineAlertCompleteWithId alert) {
        // A repeated id overwrites its per-id entry, but the list gets another entry because the
        // alert is appended without checking.
        storage.put(String.valueOf(alert.getId()), alert);
        List<MedicineAlertCompleteWithId> list = getAlarms();
        list.add(alert);
        timber.log.Timber.i("Create alarme - Shared\n" +
                "ID = " + String.valueOf(alert.getId()) + "\n" +
                "Nome = " + alert.getName() + "\n" +
                " Hora = " + alert.getTime() + "\n" +
                " Intervalo = " + AlertScheduler.getIntervalLabel(context, alert.getInterval().longValue()) + "\n" +
                " WeekDays = " + alert.getIntervalWeekDays() + "\n" +
                " Status = " + String.valueOf(alert.isEnabled()) );
        saveAlarms(list);
    }

    @Override
    public void clearAlarms() {
        storage.remove("CUSTOM_ALARM_LIST_KEY");
    }

    public MedicineAlertCompleteWithId getAlarm(int alarmId) {
        return storage.get(String.valueOf(alarmId), MedicineAlertCompleteWithId.class);
    }

    public void removeAlarm(MedicineAlertCompleteWithId alarm) {
        storage.remove(String.valueOf(alarm.getId()));
        List<MedicineAlertCompleteWithId> list = getAlarms();
        // List.remove matches by equals against freshly deserialized objects, so the entry leaves
        // the list only if MedicineAlertCompleteWithId compares by content.
        list.remove(alarm);
        saveAlarms(list);
    }

    @Override
    public List<MedicineAlertCompleteWithId> getAlarms(){
        // SharedPrefsStorage.getList returns an empty list instead of null, so with that storage
        // the else branch is not reached. The result is a new mutable copy that callers edit and
        // then hand to saveAlarms.
        if(storage.getList("CUSTOM_ALARM_LIST_KEY", MedicineAlertCompleteWithId[].class) != null){
            return storage.getList("CUSTOM_ALARM_LIST_KEY", MedicineAlertCompleteWithId[].class);
        }else{
            return new ArrayList<MedicineAlertCompleteWithId>();
        }
    }

    public void saveAlarms(List<MedicineAlertCompleteWithId> list) {
        storage.put("CUSTOM_ALARM_LIST_KEY", list);
    }

    public boolean hasAlarm(int alarmId){
        return storage.contains(String.valueOf(alarmId));
    }
}
