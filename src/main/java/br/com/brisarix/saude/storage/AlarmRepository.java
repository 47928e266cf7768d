/*
 * Storage contract for medicine alarms: read all stored alarms, add one, or clear them.
 */
package br.com.brisarix.saude.storage;

import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;

import java.util.List;

public interface AlarmRepository {
    List<MedicineAlertCompleteWithId> getAlarms();

    void addAlarm(MedicineAlertCompleteWithId medicineAlert);

    void clearAlarms();
}
