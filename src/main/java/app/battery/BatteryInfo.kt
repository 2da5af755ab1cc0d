package app.battery

import android.content.Context
import android.os.BatteryManager
import java.text.SimpleDateFormat
import java.util.Calendar
import logging.AppLog
import net.quaritor.smartbattery.pointmobile.PointMobileApp

class BatteryInfo: BatteryPropertyReader() {
    /**
     * MFD
     */
    fun getManufactureDate(): String {
        return readString("manufacture_date")
    }

    /**
     * Formats the manufacture date (two-digit year followed by the week number) as yyyy-MM-dd,
     * or returns an empty string if it is missing
     */
    fun getFormattedManufactureDate(): String {
        val manufactureDate = readString("manufacture_date")
        if (manufactureDate.isEmpty()) {
            return ""
        }
        val calendar = Calendar.getInstance()
        // Clearing first stops the current time and day fields from mixing into the computed date.
        calendar.clear()
        // Only the first two characters are the year, taken as 20xx; the rest is the week number,
        // so "2315" becomes week 15 of 2023.
        calendar.set(Calendar.YEAR, manufactureDate.substring(0, 2).toInt() + 2000)
        calendar.set(Calendar.WEEK_OF_YEAR, manufactureDate.substring(2).toInt())
        // Wednesday, so the date lands mid-week and not on the week's first day.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY)
        return SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
    }

    /**
     * Serial number
     */
    fun getSerialNo(): String {
        return readString("serial_no")
    }

    /**
     * Battery is a smart battery: flagged in the intent extras or has a serial number
     */
    fun isSmartBattery(): Boolean {
        var isSmartBattery = intent?.extras?.getBoolean("is_smartbattery", false) ?: false
        AppLog.logw("getString is_smartbattery : $isSmartBattery", false)
        // A non-empty serial number also marks a smart battery even when the extra is false or
        // missing.
        if (!isSmartBattery && getSerialNo().isNotEmpty()) {
            isSmartBattery = true
        }

        return isSmartBattery
    }

    /**
     * Part number, or "pm001" when none is stored
     */
    fun getPartNo(): String {
        val part = readString("part_no")
        if (part.isEmpty()) {
            return "pm001"
        }
        return part
    }

    /**
     * First use date
     */
    fun getFirstUseDate(): String {
        return readString("firstuse_date")
    }

    /**
     * Cycle Count
     */
    fun getCycleCount(): Int {
        return readInt("cycle_count")
    }

    /**
     * Battery health
     */
    fun getBatteryHealth(): Int {
        return readInt("battery_health")
    }

    /**
     * Rated Capacity(Design Capacity)
     */
    fun getRatedCapacity(): Int {
        return readInt("rated_capacity")
    }

    /**
     * Current charge; when not reported, estimated from the current capacity and the system battery level
     */
    fun getCurrentCharge(): Int {
        var value = readInt("current_charge")
        if (value == -1) {
            val currentCapacity = getCurrentCapacity()
            // With no capacity either there is nothing to estimate from, so -1 is passed back
            // unchanged.
            if (currentCapacity == -1)  {
                return value
            }
            val systemBatteryLevel: Int = getDefaultBatteryLevel()

            // Scales the current capacity by the system battery percentage, e.g. 3000 at 40% gives
            // 1200; integer division drops the fraction.
            value = (currentCapacity * systemBatteryLevel) / 100
        }
        return value
    }

    fun getCurrentCapacity(): Int {
        return readInt("current_capacity")
    }

    private fun getDefaultBatteryLevel(): Int {
        val bm: BatteryManager = PointMobileApp.instance.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage from 0 to 100.
        val level = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        AppLog.logw("getDefaultBatteryLevel: $level", false)
        return level
    }
}
