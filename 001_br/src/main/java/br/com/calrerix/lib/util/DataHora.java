/*
 * Wraps one Joda DateTime and lets callers build, read and replace it as a DateTime,
 * java.util.Date or Calendar, compare by calendar day only, shift it by calendar units and format
 * it. Date and Calendar conversions go through DataUtils, which maps null to null, so an instance
 * can end up holding no value. Because Joda values are immutable, each soma/subtrai call rebinds
 * the field to a new DateTime. Equality, hashing and ordering all follow the wrapped value.
 */
package br.com.calrerix.lib.util;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateMidnight;
import org.joda.time.DateTime;

public class DataHora implements Comparable<DataHora> {

	/**
	 * The wrapped instant; may be null after a null Date or Calendar is passed to a constructor or
	 * setter.
	 */
	private DateTime data;

	public DataHora() {
		// Current instant in the JVM default time zone.
		data = new DateTime();
	}

	public DataHora(DateTime data) {
		this.data = data;
	}

	public DataHora(Date data) {
		this.data = DataUtils.converteDateParaDateTime(data);
	}

	public DataHora(Calendar data) {
		this.data = DataUtils.converteCalendarParaDateTime(data);
	}


	/**
	 * Hands out the internal DateTime itself; later soma/subtrai calls rebind the field and do not
	 * alter a value already returned.
	 */
	public DateTime getAsDateTime() {
		return data;
	}

	public Date getAsDate() {
		return DataUtils.converteDateTimeParaDate(data);
	}

	public Calendar getAsCalendar() {
		return DataUtils.converteDateTimeParaCalendar(data);
	}

	public void setAsDateTime(DateTime data) {
		this.data = data;
	}

	public void setAsDate(Date data) {
		// A null Date empties the wrapper; getters, comparisons and toString then throw
		// NullPointerException.
		if (data != null) {
			this.data = DataUtils.converteDateParaDateTime(data);
		} else {
			this.data = null;
		}
	}

	public void setAsCalendar(Calendar data) {
		if (data != null) {
			this.data = DataUtils.converteCalendarParaDateTime(data);
		} else {
			this.data = null;
		}
	}


	// compara apenas a parte da data, ignorando o horario
	public boolean isBeforeOnlyDatePart(DataHora toCompare) {
		return isBeforeOnlyDatePart(toCompare.getAsDateTime());
	}

	public boolean isBeforeOnlyDatePart(DateTime toCompare) {
		// Both sides are cut to midnight of their own day before comparing, so a morning and an
		// evening on the same day are neither before nor after each other.
		return data.toDateMidnight().isBefore(toCompare.toDateMidnight());
	}

	public boolean isBeforeOnlyDatePart(Date toCompare) {
		// The Date is read as a day in the default time zone.
		DateMidnight toCompareMidnight = new DateMidnight(toCompare);
		return data.toDateMidnight().isBefore(toCompareMidnight);
	}

	public boolean isBeforeOnlyDatePart(Calendar toCompare) {
		DateMidnight toCompareMidnight = new DateMidnight(toCompare);
		return data.toDateMidnight().isBefore(toCompareMidnight);
	}

	public boolean isAfterOnlyDatePart(DataHora toCompare) {
		return isAfterOnlyDatePart(toCompare.getAsDateTime());
	}

	public boolean isAfterOnlyDatePart(DateTime toCompare) {
		return data.toDateMidnight().isAfter(toCompare.toDateMidnight());
	}

	public boolean isAfterOnlyDatePart(Date toCompare) {
		DateMidnight toCompareMidnight = new DateMidnight(toCompare);
		return data.toDateMidnight().isAfter(toCompareMidnight);
	}

	public boolean isAfterOnlyDatePart(Calendar toCompare) {
		DateMidnight toCompareMidnight = new DateMidnight(toCompare);
		return data.toDateMidnight().isAfter(toCompareMidnight);
	}

	public boolean isEqualOnlyDatePart(DataHora toCompare) {
		return isEqualOnlyDatePart(toCompare.getAsDateTime());
	}

	public boolean isEqualOnlyDatePart(DateTime toCompare) {
		// True when both fall on the same calendar day, whatever the times of day.
		return data.toDateMidnight().isEqual(toCompare.toDateMidnight());
	}

	public boolean isEqualOnlyDatePart(Date toCompare) {
		DateMidnight toCompareMidnight = new DateMidnight(toCompare);
		return data.toDateMidnight().isEqual(toCompareMidnight);
	}

	public boolean isEqualOnlyDatePart(Calendar toCompare) {
		DateMidnight toCompareMidnight = new DateMidnight(toCompare);
		return data.toDateMidnight().isEqual(toCompareMidnight);
	}

	public void somaDias(int quantidade) {
		// Keeps the time of day; a negative quantity moves backwards.
		data = data.plusDays(quantidade);
	}

	public void somaMeses(int quantidade) {
		// Joda clamps to the month's end, so the 31st plus one month lands on the last day of a
		// shorter month.
		data = data.plusMonths(quantidade);
	}

	public void somaAnos(int quantidade) {
		data = data.plusYears(quantidade);
	}

	public void somaHoras(int quantidade) {
		data = data.plusHours(quantidade);
	}

	public void somaMinutos(int quantidade) {
		data = data.plusMinutes(quantidade);
	}

	public void somaSegundos(int quantidade) {
		data = data.plusSeconds(quantidade);
	}

	public void subtraiDias(int quantidade) {
		data = data.minusDays(quantidade);
	}

	public void subtraiMeses(int quantidade) {
		data = data.minusMonths(quantidade);
	}

	public void subtraiAnos(int quantidade) {
		data = data.minusYears(quantidade);
	}

	public void subtraiHoras(int quantidade) {
		data = data.minusHours(quantidade);
	}

	public void subtraiMinutos(int quantidade) {
		data = data.minusMinutes(quantidade);
	}

	public void subtraiSegundos(int quantidade) {
		data = data.minusSeconds(quantidade);
	}

	public int getAno() {
		return data.getYear();
	}

	public int getMesDoAno() {
		// One-based: January is 1, unlike Calendar.MONTH.
		return data.getMonthOfYear();
	}

	public int getDiaDoMes() {
		return data.getDayOfMonth();
	}

	public int getHoraDoDia() {
		return data.getHourOfDay();
	}

	public int getMinutosDaHora() {
		return data.getMinuteOfHour();
	}

	public int getSegundosDoMinuto() {
		return data.getSecondOfMinute();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		// Exact class match, so a subclass instance is never equal to a plain DataHora.
		if (getClass() != obj.getClass())
			return false;

		final DataHora aComparar = (DataHora) obj;

		if (data == null) {
			if (aComparar.data != null)
				return false;
		} else if (!data.equals(aComparar.data))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Mirrors equals: an empty wrapper hashes to 31 (31 * 1 + 0).
		result = 31 * result + ((data != null) ? data.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Default rendering uses the dd/MM/yyyy HH:mm:ss pattern with 24-hour time.
		return data.toString(FormatoDataComMascara.DIA_MES_ANO_HORARIO
				.getFormato());
	}

	public String toString(Formato formato) {
		// Any Formato constant works; its pattern is applied by Joda's formatter.
		return data.toString(formato.getFormato());
	}

	@Override
	public int compareTo(DataHora outraData) {
		// Orders by instant alone, ignoring zone.
		return this.data.compareTo(outraData.getAsDateTime());
	}

}
