/*
 * Static date helpers built on Joda DateTime and java.util.Date: weekend-based business days, day
 * and month differences, the null-preserving conversions DataHora relies on, start and end of a
 * day or month, fixed-pattern formatting and parsing, and reading the database server clock. All
 * calendar logic uses the JVM default time zone. Each formatting call builds its own
 * SimpleDateFormat, so the class holds no shared state. The server clock is read by choosing a
 * query dialect from connection metadata, running it through SQL.selecionar and closing the Dados
 * in finally.
 */
package br.com.calrerix.lib.util;

import br.com.calrerix.lib.bd.Dados;
import br.com.calrerix.lib.bd.SQL;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.MutableDateTime;

public class DataUtils {

	/**
	 * Only Saturday and Sunday are excluded; holidays count as working days.
	 */
	public static boolean isDiaUtil(DateTime dia) {
		return dia.dayOfWeek().get() != DateTimeConstants.SUNDAY
				&& dia.dayOfWeek().get() != DateTimeConstants.SATURDAY;
	}

	public static DateTime proximoDiaUtil() {
		// Starts from tomorrow at midnight, so today never counts: on a Friday this yields Monday
		// 00:00.
		DateTime hoje = (new DateTime()).withTime(0, 0, 0, 0);
		hoje = hoje.plusDays(1);
		return proximoDiaUtil(hoje);
	}

	public static boolean isDiaUtil(Date aPartirDe) {
		return isDiaUtil(converteDateParaDateTime(aPartirDe));
	}

	/**
	 * Steps one day at a time keeping the time of day; a weekday start is returned as is, a
	 * Saturday start needs two steps to reach Monday.
	 */
	public static DateTime proximoDiaUtil(DateTime aPartirDe) {
		MutableDateTime data = aPartirDe.toMutableDateTime();

		while (!isDiaUtil(data.toDateTime()))
			data.addDays(1);

		return data.toDateTime();
	}

	public static DateTime proximoDiaUtil(Date aPartirDe) {
		return proximoDiaUtil(converteDateParaDateTime(aPartirDe));
	}

	public static Date proximoDiaUtilDate(Date aPartirDe) {
		return converteDateTimeParaDate(proximoDiaUtil(converteDateParaDateTime(aPartirDe)));
	}

	public static int calculaDiferencaEntreDatas(DateTime inicio, DateTime fim) {
		// Whole days only: 23 hours gives 0, and inicio after fim gives a negative count.
		Days dias = Days.daysBetween(inicio, fim);
		return dias.getDays();
	}

	public static int calculaDiferencaEntreMeses(DateTime inicio, DateTime fim) {
		// Whole months only; a partial month is dropped.
		Months meses = Months.monthsBetween(inicio, fim);
		return meses.getMonths();
	}

	public static int calculaDiferencaEntreMeses(Date inicio, Date fim) {
		Months meses = Months.monthsBetween(converteDateParaDateTime(inicio),
				converteDateParaDateTime(fim));
		return meses.getMonths();
	}

	public static int calculaDiferencaEntreDatas(Date inicio, Date fim) {
		return calculaDiferencaEntreDatas(converteDateParaDateTime(inicio),
				converteDateParaDateTime(fim));
	}

	/**
	 * The conversions return null for null instead of throwing; DataHora's setters and
	 * constructors depend on this.
	 */
	public static Date converteDateTimeParaDate(DateTime dataASerConvertida) {
		if (dataASerConvertida == null)
			return null;
		return dataASerConvertida.toDate();
	}

	public static Calendar converteDateTimeParaCalendar(
			DateTime dataASerConvertida) {
		if (dataASerConvertida == null)
			return null;
		return dataASerConvertida.toCalendar(new Locale("pt_BR"));
	}

	public static DateTime converteDateParaDateTime(Date dataASerConvertida) {
		if (dataASerConvertida == null)
			return null;
		return new DateTime(dataASerConvertida);
	}

	public static DateTime converteCalendarParaDateTime(
			Calendar dataASerConvertida) {
		if (dataASerConvertida == null)
			return null;
		return new DateTime(dataASerConvertida);
	}

	public static int extraiAno(Date data) {
		return new DateTime(data).getYear();
	}

	public static int extraiMes(Date data) {
		return new DateTime(data).getMonthOfYear();
	}

	public static int extraiDia(Date data) {
		return new DateTime(data).getDayOfMonth();
	}

	public static int extraiAnoData(Date data) {
		return new DateTime(data).getYear();
	}

	public static Date proximoMes(Date aPartirDe) {
		DateTime data = converteDateParaDateTime(aPartirDe);

		// A null aPartirDe becomes null above and fails here with NullPointerException.
		data = data.plusMonths(1);

		return converteDateTimeParaDate(data);
	}

	public static Date setDiaCorreto(Date dataBase, int dia) {
		DateTime data = converteDateParaDateTime(dataBase);

		// withDayOfMonth rejects a day the month lacks, e.g. 31 in a 30-day month throws.
		return converteDateTimeParaDate(data.withDayOfMonth(dia));
	}

	/**
	 * Lists inicio and each one-month step up to and including fim; inicio after fim gives an
	 * empty list.
	 */
	public static List<Date> calculaMesesEntreDatas(Date inicio, Date fim) {
		List<Date> listaMeses = new ArrayList<Date>();
		Calendar calendar = Calendar.getInstance();
		Date data = inicio;

		while (data.before(fim) || data.equals(fim)) {
			listaMeses.add(data);

			calendar.setTime(data);
			// Each step starts from the previous result and Calendar clamps month ends, so a start
			// on the 31st runs 31 January, 28 February, 28 March and stays on the 28th.
			calendar.add(Calendar.MONTH, 1);

			data = calendar.getTime();
		}

		return listaMeses;
	}

	public static Date getInicioMes() {
		DateTime data = new DateTime();
		// Goes back dayOfMonth - 1 days keeping the current time: on the 17th it subtracts 16
		// days.
		Date retorno = data.minusDays(data.getDayOfMonth() - 1).toDate();
		return retorno;
	}

	public static Date getFimMes() {
		DateTime data = new DateTime();
		// Last day of the current month at the current time of day.
		return data.dayOfMonth().withMaximumValue().toDate();
	}

	public static String formatar(String mascara, Date data) {
		// A null date gives an empty string; an invalid mask makes SimpleDateFormat throw
		// IllegalArgumentException.
		if (data == null) {
			return "";
		}

		DateFormat dateFormat = new SimpleDateFormat(mascara);

		return dateFormat.format(data);
	}

	@SuppressWarnings("deprecation")
	public static Date dataHoraServidor(Connection connection)
			throws SQLException, IOException {
		String sql = "";

		// Oracle needs the dual table for a bare expression select; every other product runs the
		// query without a FROM.
		if (connection.getMetaData().getDatabaseProductName().toLowerCase()
				.equals("oracle"))
			sql = "select current_timestamp as DataHora from dual";
		else
			sql = "select current_timestamp as DataHora";

		@SuppressWarnings("static-access")
		Dados rs = SQL.selecionar(connection, sql);

		try {
			rs.getResultSet().next();
			return rs.getResultSet().getTimestamp("DataHora");
		} finally {
			// Runs on both normal return and exception, so the result set is always released.
			rs.fechar();
		}
	}

	/**
	 * Same query and cleanup as dataHoraServidor, returned as a Timestamp.
	 */
	public static Timestamp horaServidor(Connection connection)
			throws SQLException, IOException {
		String sql = "";

		if (connection.getMetaData().getDatabaseProductName().toLowerCase()
				.equals("oracle"))
			sql = "select current_timestamp as DataHora from dual";
		else
			sql = "select current_timestamp as DataHora";


		Dados rs = SQL.selecionar(connection, sql);

		try {
			rs.getResultSet().next();
			return rs.getResultSet().getTimestamp("DataHora");
		} finally {
			rs.fechar();
		}
	}

	public static String formatarData(Date data) {
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		return dateFormat.format(data);
	}

	public static String formatarMesAno(Date data) {
		DateFormat dateFormat = new SimpleDateFormat("MM/yyyy");
		return dateFormat.format(data);
	}

	public static String formatarAnoMes(Date data) {
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM");
		return dateFormat.format(data);
	}

	public static String formatarDataHoraArquivo(Date data) {
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		return dateFormat.format(data);
	}

	public static String formatarDataHora(Date data) {
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		return dateFormat.format(data);
	}

	public static String formatarHora(Date data) {
		DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		return dateFormat.format(data);
	}

	public static Date converterDataHora(String dataHora) {
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		try {
			// Default parsing is lenient, so out-of-range fields such as day 32 roll into the next
			// month instead of failing.
			return dateFormat.parse(dataHora);
		} catch (Exception e) {
			// Any failure, including a null input, yields null without logging.
			return null;
		}
	}

	public static Date converterData(String data) {
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

		try {
			return dateFormat.parse(data);
		} catch (Exception e) {
			// Unlike converterDataHora, the failure message is logged before returning null.
			Log.gerar(e.getMessage());
			return null;
		}
	}

	public static long diferencaSegundos(Timestamp data1, Timestamp data2) {
		Calendar calendarData1 = Calendar.getInstance();
		calendarData1.setTime(data1);

		Calendar calendarData2 = Calendar.getInstance();
		calendarData2.setTime(data2);

		// data2 minus data1, truncated toward zero: 1500 ms gives 1 and -1500 ms gives -1.
		return ((calendarData2.getTimeInMillis() - calendarData1
				.getTimeInMillis()) / 1000);
	}


	public static String horaLocal() {
		return new SimpleDateFormat("HH:mm:ss").format(new Date());
	}

	public static Date calculaPrazoData(Date data, int prazo) {
		DateTime dateTime = new DateTime(data);
		// Plain calendar days; weekends are not skipped.
		dateTime = dateTime.plusDays(prazo);

		return dateTime.toDate();
	}

	public static Date inicioDia(Date data) {
		DateTime dateTime = new DateTime(data);
		// Midnight of the same day in the default zone.
		DateTime retorno = new DateTime(dateTime.getYear(),
				dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), 0, 0);

		return retorno.toDate();
	}

	public static Date fimDia(Date data) {
		DateTime dateTime = new DateTime(data);
		// 23:59:59.999 so a range ending here covers the whole day when compared inclusively.
		DateTime retorno = new DateTime(dateTime.getYear(),
				dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), 23, 59,
				59, 999);

		return retorno.toDate();
	}

}
