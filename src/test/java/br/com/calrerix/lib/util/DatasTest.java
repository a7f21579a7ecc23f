/*
 * Checks DataHora arithmetic, comparison and formatting, and the static DataUtils helpers, on
 * fixed dates parsed from dd/MM/yyyy HH:mm:ss text. The DataHora test applies one chain of changes
 * to a single mutable instance, so each expected string depends on every earlier step.
 */
package br.com.calrerix.lib.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.jupiter.api.Test;

class DatasTest {

	/**
	 * Expects day, month, year and a full time; text without the time gives null, as a later
	 * assertion shows.
	 */
	private static Date data(String ddMMyyyyHHmmss) {
		return DataUtils.converterDataHora(ddMMyyyyHHmmss);
	}

	@Test
	void dataHoraSomaSubtraiComparaEFormata() {
		DataHora dataHora = new DataHora(data("31/01/2024 10:15:30"));
		// Adding one month to 31 January clamps to the last day of February, which is the 29th in
		// the leap year 2024.
		dataHora.somaMeses(1);
		assertEquals("29/02/2024 10:15:30", dataHora.toString());
		dataHora.somaDias(1);
		// 29/02 plus one day is 01/03 10:15:30, and adding 14 hours crosses midnight to 02/03
		// 00:15:30.
		dataHora.somaHoras(14);
		assertEquals("02/03/2024 00:15:30", dataHora.toString());
		dataHora.subtraiAnos(1);
		// One year back gives 02/03/2023 00:15:30, and 16 minutes back crosses midnight to
		// 01/03/2023 23:59:30.
		dataHora.subtraiMinutos(16);
		assertEquals("20230301 235930", dataHora.toString(FormatoDataSemMascara.ANO_MES_DIA_HORARIO_COM_ESPACO));
		assertEquals(2023, dataHora.getAno());
		assertEquals(3, dataHora.getMesDoAno());
		assertEquals(1, dataHora.getDiaDoMes());

		DataHora manha = new DataHora(data("01/03/2023 08:00:00"));
		// Only the date parts are compared, so 23:59:30 and 08:00 on the same day count as equal,
		// while compareTo still sees the later time.
		assertTrue(dataHora.isEqualOnlyDatePart(manha));
		assertFalse(dataHora.isAfterOnlyDatePart(manha.getAsDate()));
		assertTrue(dataHora.compareTo(manha) > 0);
		manha.somaDias(1);
		// manha is now 02/03/2023, so dataHora comes before it by date; this overload takes a
		// Calendar where the isAfter check took a Date.
		assertTrue(dataHora.isBeforeOnlyDatePart(manha.getAsCalendar()));
		assertEquals("2023/03/02", manha.toString(FormatoDataComMascara.ANO_MES_DIA));
	}

	@Test
	void dataUtilsExtraiCalculaEFormata() {
		Date data = data("03/02/2001 18:45:00");
		assertEquals(2001, DataUtils.extraiAno(data));
		assertEquals(2, DataUtils.extraiMes(data));
		assertEquals(3, DataUtils.extraiDia(data));

		// 03/02/2001 é sábado
		assertFalse(DataUtils.isDiaUtil(data));
		// Saturday 03/02 moves to Monday 05/02 and keeps its time of day.
		assertEquals("05/02/2001 18:45:00", DataUtils.formatarDataHora(DataUtils.proximoDiaUtilDate(data)));
		// From 03/02 to 03/03/2001 is 28 days, because February 2001 has 28 days.
		assertEquals(28, DataUtils.calculaDiferencaEntreDatas(data, data("03/03/2001 18:45:00")));
		// The range runs from February to April, which counts as 2 months.
		assertEquals(2, DataUtils.calculaDiferencaEntreMeses(data, data("10/04/2001 00:00:00")));
		// 03/02 plus 10 gives 13/02, so the deadline counts calendar days straight through the
		// weekend.
		assertEquals("13/02/2001", DataUtils.formatarData(DataUtils.calculaPrazoData(data, 10)));
		assertEquals("20/02/2001", DataUtils.formatarData(DataUtils.setDiaCorreto(data, 20)));
		// February, March and April each produce an entry, giving three, with April last.
		List<Date> meses = DataUtils.calculaMesesEntreDatas(data, data("03/04/2001 18:45:00"));
		assertEquals(3, meses.size());
		assertEquals("2001/04", DataUtils.formatarAnoMes(meses.get(2)));

		assertEquals("03/02/2001 00:00:00", DataUtils.formatarDataHora(DataUtils.inicioDia(data)));
		assertEquals("03/02/2001 23:59:59.999", DataUtils.formatar("dd/MM/yyyy HH:mm:ss.SSS", DataUtils.fimDia(data)));
		assertEquals("02/2001", DataUtils.formatarMesAno(data));
		assertEquals("20010203_184500", DataUtils.formatarDataHoraArquivo(data));
		assertEquals("18:45:00", DataUtils.formatarHora(data));
		// A null date formats to an empty string instead of throwing.
		assertEquals("", DataUtils.formatar("dd/MM", null));
		assertEquals(data("03/02/2001 00:00:00"), DataUtils.converterData("03/02/2001"));
		assertNull(DataUtils.converterData("ontem"));
		assertNull(DataUtils.converterDataHora("03/02/2001"));
		// The second timestamp is 90.5 s earlier and the result is -90. That is end minus start,
		// truncated to whole seconds.
		assertEquals(-90, DataUtils.diferencaSegundos(new Timestamp(data.getTime()), new Timestamp(data.getTime() - 90_500)));
		assertEquals(new DateTime(data), DataUtils.converteDateParaDateTime(data));
	}
}
