/*
 * Tracks, for the four seats at a truco table, what each seat has answered at each of four
 * escalating raise levels, stored as sixteen strings where "" means the slot is not filled yet.
 * gravar writes an incoming code into a seat's lowest open slot, and opens a higher level only
 * after all four seats have filled the level below it. responder and respostaParceiro read that
 * grid together with the local seat, which they get from the TrucoFachada on every call. responder
 * decides which raise the local player must answer, and respostaParceiro describes what the
 * partner chose. limpar empties the grid so the next sequence starts again at level one.
 */
package br.com.calrerix.jogos.truco;

import br.com.calrerix.jogos.fachada.TrucoFachada;
import br.com.calrerix.jogos.type.AcaoTrucoType;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.lib.util.Log;

import javax.swing.JOptionPane;

/**
 * Each method reads the grid from the point of view of the seat that truco currently reports.
 * Seats 1 and 3 form one side and seats 2 and 4 form the other.
 */
public class StatusChamadaTruco {

	/**
	 * There are sixteen answer slots, named statusNJogadorM for level N (1 to 4) and seat M (1 to
	 * 4). A slot holds the name of an AcaoTrucoType or whatever code was passed to gravar. ""
	 * marks an unfilled slot, and every check in this class tests for that value.
	 */
	private String status1Jogador1 = "";
	private String status2Jogador1 = "";
	private String status3Jogador1 = "";
	private String status4Jogador1 = "";
	private String status1Jogador2 = "";
	private String status2Jogador2 = "";
	private String status3Jogador2 = "";
	private String status4Jogador2 = "";
	private String status1Jogador3 = "";
	private String status2Jogador3 = "";
	private String status3Jogador3 = "";
	private String status4Jogador3 = "";
	private String status1Jogador4 = "";
	private String status2Jogador4 = "";
	private String status3Jogador4 = "";
	private String status4Jogador4 = "";
	/**
	 * getCadeiraMesaType() is read again in every decision rather than cached. A change of seat
	 * therefore applies on the next call, and the grid is not touched.
	 */
	private TrucoFachada truco;

	/**
	 * The facade is only stored here, and nothing is read from it until a decision method runs.
	 */
	public StatusChamadaTruco(TrucoFachada truco) {
		this.truco = truco;
	}

	@Override
	public String toString() {
		// Lists the slots grouped by level, with seats 1 to 4 inside each level, one slot per
		// line. responder logs this text when it cannot classify the grid.
		return "status1Jogador1 = "+status1Jogador1+"\n"+
		"status1Jogador2 = "+status1Jogador2+"\n"+
		"status1Jogador3 = "+status1Jogador3+"\n"+
		"status1Jogador4 = "+status1Jogador4+"\n"+
		"status2Jogador1 = "+status2Jogador1+"\n"+
		"status2Jogador2 = "+status2Jogador2+"\n"+
		"status2Jogador3 = "+status2Jogador3+"\n"+
		"status2Jogador4 = "+status2Jogador4+"\n"+
		"status3Jogador1 = "+status3Jogador1+"\n"+
		"status3Jogador2 = "+status3Jogador2+"\n"+
		"status3Jogador3 = "+status3Jogador3+"\n"+
		"status3Jogador4 = "+status3Jogador4+"\n"+
		"status4Jogador1 = "+status4Jogador1+"\n"+
		"status4Jogador2 = "+status4Jogador2+"\n"+
		"status4Jogador3 = "+status4Jogador3+"\n"+
		"status4Jogador4 = "+status4Jogador4;
		
	}

	/**
	 * These are plain accessors. gravar writes through the setters and respostaParceiro reads
	 * through the getters, while responder, toString and limpar use the fields directly.
	 */
	public String getStatus1Jogador1() {
		return status1Jogador1;
	}

	public void setStatus1Jogador1(String status1Jogador1) {
		this.status1Jogador1 = status1Jogador1;
	}

	public String getStatus1Jogador2() {
		return status1Jogador2;
	}

	public void setStatus1Jogador2(String status1Jogador2) {
		this.status1Jogador2 = status1Jogador2;
	}

	public String getStatus1Jogador3() {
		return status1Jogador3;
	}

	public void setStatus1Jogador3(String status1Jogador3) {
		this.status1Jogador3 = status1Jogador3;
	}

	public String getStatus1Jogador4() {
		return status1Jogador4;
	}

	public void setStatus1Jogador4(String status1Jogador4) {
		this.status1Jogador4 = status1Jogador4;
	}

	public String getStatus2Jogador1() {
		return status2Jogador1;
	}

	public void setStatus2Jogador1(String status2Jogador1) {
		this.status2Jogador1 = status2Jogador1;
	}

	public String getStatus2Jogador2() {
		return status2Jogador2;
	}

	public void setStatus2Jogador2(String status2Jogador2) {
		this.status2Jogador2 = status2Jogador2;
	}

	public String getStatus2Jogador3() {
		return status2Jogador3;
	}

	public void setStatus2Jogador3(String status2Jogador3) {
		this.status2Jogador3 = status2Jogador3;
	}

	public String getStatus2Jogador4() {
		return status2Jogador4;
	}

	public void setStatus2Jogador4(String status2Jogador4) {
		this.status2Jogador4 = status2Jogador4;
	}

	public String getStatus3Jogador1() {
		return status3Jogador1;
	}

	public void setStatus3Jogador1(String status3Jogador1) {
		this.status3Jogador1 = status3Jogador1;
	}

	public String getStatus3Jogador2() {
		return status3Jogador2;
	}

	public void setStatus3Jogador2(String status3Jogador2) {
		this.status3Jogador2 = status3Jogador2;
	}

	public String getStatus3Jogador3() {
		return status3Jogador3;
	}

	public void setStatus3Jogador3(String status3Jogador3) {
		this.status3Jogador3 = status3Jogador3;
	}

	public String getStatus3Jogador4() {
		return status3Jogador4;
	}

	public void setStatus3Jogador4(String status3Jogador4) {
		this.status3Jogador4 = status3Jogador4;
	}

	public String getStatus4Jogador1() {
		return status4Jogador1;
	}

	public void setStatus4Jogador1(String status4Jogador1) {
		this.status4Jogador1 = status4Jogador1;
	}

	public String getStatus4Jogador2() {
		return status4Jogador2;
	}

	public void setStatus4Jogador2(String status4Jogador2) {
		this.status4Jogador2 = status4Jogador2;
	}

	public String getStatus4Jogador3() {
		return status4Jogador3;
	}

	public void setStatus4Jogador3(String status4Jogador3) {
		this.status4Jogador3 = status4Jogador3;
	}

	public String getStatus4Jogador4() {
		return status4Jogador4;
	}

	public void setStatus4Jogador4(String status4Jogador4) {
		this.status4Jogador4 = status4Jogador4;
	}

	/**
	 * Returns NENHUM when the local seat has nothing to answer; otherwise returns the action for
	 * the lowest level the local seat has not filled. The checks run in a fixed order and each one
	 * can return early. The final level scan is reached only after the earlier checks have ruled
	 * out three cases: a fully answered grid, a raise made by the local seat's own side, and a
	 * seat that is waiting on its partner.
	 */
	public AcaoTrucoType responder() {
		// A VISITANTE seat gets NENHUM without the grid being consulted.
		if (truco.getCadeiraMesaType() == CadeiraMesaType.VISITANTE)
			return AcaoTrucoType.NENHUM;

		// todos os jogadores ja responderam a ultima rodada de pedidos
		if ((!status1Jogador1.equals("") && 
			!status1Jogador2.equals("") && 
			!status1Jogador3.equals("") && 
			!status1Jogador4.equals("") && 
			
			status2Jogador1.equals("") && 
			status2Jogador2.equals("") && 
			status2Jogador3.equals("") && 
			status2Jogador4.equals("") && 
			
			status3Jogador1.equals("") && 
			status3Jogador2.equals("") && 
			status3Jogador3.equals("") && 
			status3Jogador4.equals("") && 
			
			status4Jogador1.equals("") && 
			status4Jogador2.equals("") && 
			status4Jogador3.equals("") && 
			status4Jogador4.equals("")) || 
			
			(!status1Jogador1.equals("") && 
			!status1Jogador2.equals("") && 
			!status1Jogador3.equals("") && 
			!status1Jogador4.equals("") &&

			!status2Jogador1.equals("") && 
			!status2Jogador2.equals("") && 
			!status2Jogador3.equals("") && 
			!status2Jogador4.equals("") &&
			
			status3Jogador1.equals("") && 
			status3Jogador2.equals("") && 
			status3Jogador3.equals("") && 
			status3Jogador4.equals("") &&
			
			status4Jogador1.equals("") && 
			status4Jogador2.equals("") && 
			status4Jogador3.equals("") && 
			status4Jogador4.equals("")) ||
			
			(!status1Jogador1.equals("") && 
			!status1Jogador2.equals("") && 
			!status1Jogador3.equals("") && 
			!status1Jogador4.equals("") &&

			!status2Jogador1.equals("") && 
			!status2Jogador2.equals("") && 
			!status2Jogador3.equals("") && 
			!status2Jogador4.equals("") &&
			
			!status3Jogador1.equals("") && 
			!status3Jogador2.equals("") && 
			!status3Jogador3.equals("") && 
			!status3Jogador4.equals("") &&
			
			status4Jogador1.equals("") && 
			status4Jogador2.equals("") && 
			status4Jogador3.equals("") && 
			status4Jogador4.equals("")) ||

			(!status1Jogador1.equals("") && 
			!status1Jogador2.equals("") && 
			!status1Jogador3.equals("") && 
			!status1Jogador4.equals("") &&

			!status2Jogador1.equals("") && 
			!status2Jogador2.equals("") && 
			!status2Jogador3.equals("") && 
			!status2Jogador4.equals("") &&
			
			!status3Jogador1.equals("") && 
			!status3Jogador2.equals("") && 
			!status3Jogador3.equals("") && 
			!status3Jogador4.equals("") &&
			
			!status4Jogador1.equals("") && 
			!status4Jogador2.equals("") && 
			!status4Jogador3.equals("") && 
			!status4Jogador4.equals(""))) {
			
			// Reached when the grid is a complete prefix for some k from 1 to 4: levels 1 to k are
			// filled by all four seats and every level above k is empty. In that state everyone
			// has answered every raise so far, so nothing is pending. For example, all four level
			// 1 slots set with the rest empty matches k = 1.
			return AcaoTrucoType.NENHUM;
		}
		
		// o pedido foi feito pela propria dupla e os adversarios ainda nao responderam
		if
			((truco.getCadeiraMesaType() != CadeiraMesaType.CADEIRA1 && 
			truco.getCadeiraMesaType() != CadeiraMesaType.CADEIRA3) 
			&&
				((status1Jogador2.equals(AcaoTrucoType.TRUCO.name()) || 
				status1Jogador4.equals(AcaoTrucoType.TRUCO.name())) &&
				(status1Jogador1.trim().equals("") || 
				status1Jogador3.trim().equals(""))
				||
				(status2Jogador2.equals(AcaoTrucoType.SEIS.name()) || 
				status2Jogador4.equals(AcaoTrucoType.SEIS.name())) &&
				(status2Jogador1.trim().equals("") || 
				status2Jogador3.trim().equals(""))
				||
				(status3Jogador2.equals(AcaoTrucoType.NOVE.name()) || 
				status3Jogador4.equals(AcaoTrucoType.NOVE.name())) &&
				(status3Jogador1.trim().equals("") || 
				status3Jogador3.trim().equals(""))
				||
				(status4Jogador2.equals(AcaoTrucoType.DOZE.name()) || 
				status4Jogador4.equals(AcaoTrucoType.DOZE.name())) &&
				(status4Jogador1.trim().equals("") || 
				status4Jogador3.trim().equals("")))
		) {
			// When the local seat is not 1 or 3, it is treated as being on the side of seats 2 and
			// 4. Suppose seat 2 or 4 holds a level's action name (TRUCO at level 1, SEIS at 2,
			// NOVE at 3, DOZE at 4) and seat 1 or 3 is still empty at that level. Then the raise
			// came from the local side and is waiting on the opponents. Because && binds tighter
			// than ||, each level forms its own pair of conditions.
			return AcaoTrucoType.NENHUM;
		}
		
		// This mirrors the previous check for seats 1 and 3: their side raised at some level and
		// seat 2 or 4 has not answered it yet.
		if
			((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 || 
			truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) 
			&&
				((status1Jogador1.equals(AcaoTrucoType.TRUCO.name()) || 
				status1Jogador3.equals(AcaoTrucoType.TRUCO.name())) &&
				(status1Jogador2.trim().equals("") || 
				status1Jogador4.trim().equals(""))
				||
				(status2Jogador1.equals(AcaoTrucoType.SEIS.name()) || 
				status2Jogador3.equals(AcaoTrucoType.SEIS.name())) &&
				(status2Jogador2.trim().equals("") || 
				status2Jogador4.trim().equals(""))
				||
				(status3Jogador1.equals(AcaoTrucoType.NOVE.name()) || 
				status3Jogador3.equals(AcaoTrucoType.NOVE.name())) &&
				(status3Jogador2.trim().equals("") || 
				status3Jogador4.trim().equals(""))
				||
				(status4Jogador1.equals(AcaoTrucoType.DOZE.name()) || 
				status4Jogador3.equals(AcaoTrucoType.DOZE.name())) &&
				(status4Jogador2.trim().equals("") || 
				status4Jogador4.trim().equals("")))
		) {
			// The pending raise belongs to the local side, so the local player is not prompted.
			return AcaoTrucoType.NENHUM;
		}
		
		// o jogador ja respondeu e aguarda a resposta do parceiro
		if 
			((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 
			&& !status1Jogador1.trim().equals("") 
			&& status1Jogador3.trim().equals("") 
			&&
				(status1Jogador2.equals(AcaoTrucoType.TRUCO.name()) || 
				status1Jogador4.equals(AcaoTrucoType.TRUCO.name()))) 
			||
			(truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 
			&& !status2Jogador1.trim().equals("") 
			&& status2Jogador3.trim().equals("") 
			&&
				(status2Jogador2.equals(AcaoTrucoType.SEIS.name()) || 
				status2Jogador4.equals(AcaoTrucoType.SEIS.name())))
			||
			(truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 
			&& !status3Jogador1.trim().equals("") 
			&& status3Jogador3.trim().equals("") 
			&&
				(status3Jogador2.equals(AcaoTrucoType.NOVE.name()) || 
				status3Jogador4.equals(AcaoTrucoType.NOVE.name())))
			||
			(truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 
			&& !status4Jogador1.trim().equals("") 
			&& status4Jogador3.trim().equals("") 
			&&
				(status4Jogador2.equals(AcaoTrucoType.DOZE.name()) || 
				status4Jogador4.equals(AcaoTrucoType.DOZE.name()))))
		{
			// Seat 1 has already filled a level at which seat 2 or 4 raised, but its partner, seat
			// 3, has not answered yet, so seat 1 waits instead of being asked again. For example,
			// status1Jogador2 = TRUCO, status1Jogador1 = ACEITO and status1Jogador3 empty give
			// NENHUM.
			return AcaoTrucoType.NENHUM;
		}
		else
			if
				((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2 
				&& !status1Jogador2.trim().equals("") 
				&& status1Jogador4.trim().equals("") 
				&&
					(status1Jogador1.equals(AcaoTrucoType.TRUCO.name()) || 
					status1Jogador3.equals(AcaoTrucoType.TRUCO.name()))) 
				||
				(truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2 
				&& !status2Jogador2.trim().equals("") 
				&& status2Jogador4.trim().equals("") 
				&&
					(status2Jogador1.equals(AcaoTrucoType.SEIS.name()) || 
					status2Jogador3.equals(AcaoTrucoType.SEIS.name())))
				||
				(truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2 
				&& !status3Jogador2.trim().equals("") 
				&& status3Jogador4.trim().equals("") 
				&&
					(status3Jogador1.equals(AcaoTrucoType.NOVE.name()) || 
					status3Jogador3.equals(AcaoTrucoType.NOVE.name())))
				||
				(truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2 
				&& !status4Jogador2.trim().equals("") 
				&& status4Jogador4.trim().equals("") 
				&&
					(status4Jogador1.equals(AcaoTrucoType.DOZE.name()) || 
					status4Jogador3.equals(AcaoTrucoType.DOZE.name()))))
			{
				// The same wait-for-partner rule applies to seat 2, whose partner is seat 4,
				// against raises by seat 1 or 3.
				return AcaoTrucoType.NENHUM;
			}
			else
				if
					((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3 
					&& !status1Jogador3.trim().equals("") 
					&& status1Jogador1.trim().equals("") 
					&&
						(status1Jogador2.equals(AcaoTrucoType.TRUCO.name()) || 
						status1Jogador4.equals(AcaoTrucoType.TRUCO.name()))) 
					||
					(truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3 
					&& !status2Jogador3.trim().equals("") 
					&& status2Jogador1.trim().equals("") 
					&&
						(status2Jogador2.equals(AcaoTrucoType.SEIS.name()) || 
						status2Jogador4.equals(AcaoTrucoType.SEIS.name())))
					||
					(truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3 
					&& !status3Jogador3.trim().equals("") 
					&& status3Jogador1.trim().equals("") 
					&&
						(status3Jogador2.equals(AcaoTrucoType.NOVE.name()) || 
						status3Jogador4.equals(AcaoTrucoType.NOVE.name())))
					||
					(truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3 
					&& !status4Jogador3.trim().equals("") 
					&& status4Jogador1.trim().equals("") 
					&&
						(status4Jogador2.equals(AcaoTrucoType.DOZE.name()) || 
						status4Jogador4.equals(AcaoTrucoType.DOZE.name()))))
				{
					// The same rule applies to seat 3, whose partner is seat 1, against raises by
					// seat 2 or 4.
					return AcaoTrucoType.NENHUM;
				}
				else
					if
						((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4 
						&& !status1Jogador4.trim().equals("") 
						&& status1Jogador2.trim().equals("") 
						&&
							(status1Jogador1.equals(AcaoTrucoType.TRUCO.name()) || 
							status1Jogador3.equals(AcaoTrucoType.TRUCO.name()))) 
						||
						(truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4 
						&& !status2Jogador4.trim().equals("") 
						&& status2Jogador2.trim().equals("") 
						&&
							(status2Jogador1.equals(AcaoTrucoType.SEIS.name()) || 
							status2Jogador3.equals(AcaoTrucoType.SEIS.name())))
						||
						(truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4 
						&& !status3Jogador4.trim().equals("") 
						&& status3Jogador2.trim().equals("") 
						&&
							(status3Jogador1.equals(AcaoTrucoType.NOVE.name()) || 
							status3Jogador3.equals(AcaoTrucoType.NOVE.name())))
						||
						(truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4 
						&& !status4Jogador4.trim().equals("") 
						&& status4Jogador2.trim().equals("") 
						&&
							(status4Jogador1.equals(AcaoTrucoType.DOZE.name()) || 
							status4Jogador3.equals(AcaoTrucoType.DOZE.name()))))
					{
						// The same rule applies to seat 4, whose partner is seat 2, against raises
						// by seat 1 or 3.
						return AcaoTrucoType.NENHUM;
					}
			
		// retorna o primeiro pedido ainda nao respondido pelo jogador
		if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 &&
				status1Jogador1.trim().equals(""))) {
			// From here on, the local seat answers the lowest level whose slot it has not filled,
			// and the level picks the action: 1 gives TRUCO, 2 SEIS, 3 NOVE and 4 DOZE. Only one
			// seat test can hold per call, so the branch order acts as a per-seat scan upward from
			// level 1. Example: seat 1 holds TRUCO at level 1 and the local seat is CADEIRA2 with
			// nothing filled. No earlier check matches, so this chain returns TRUCO at the seat 2
			// branch.
			return AcaoTrucoType.TRUCO;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2 &&
				status1Jogador2.trim().equals(""))) {
			return AcaoTrucoType.TRUCO;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3 &&
				status1Jogador3.trim().equals(""))) {
			return AcaoTrucoType.TRUCO;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4 &&
				status1Jogador4.trim().equals(""))) {
			return AcaoTrucoType.TRUCO;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 &&
				status2Jogador1.trim().equals(""))) {
			// The local seat has filled level 1, so the question moves to level 2. gravar only
			// fills level 2 once all four seats have filled level 1.
			return AcaoTrucoType.SEIS;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2 &&
				status2Jogador2.trim().equals(""))) {
			return AcaoTrucoType.SEIS;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3 &&
				status2Jogador3.trim().equals(""))) {
			return AcaoTrucoType.SEIS;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4 &&
				status2Jogador4.trim().equals(""))) {
			return AcaoTrucoType.SEIS;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 &&
				status3Jogador1.trim().equals(""))) {
			// Levels 1 and 2 are filled for the local seat, so level 3 is the next one it must
			// answer.
			return AcaoTrucoType.NOVE;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2 &&
				status3Jogador2.trim().equals(""))) {
			return AcaoTrucoType.NOVE;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3 &&
				status3Jogador3.trim().equals(""))) {
			return AcaoTrucoType.NOVE;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4 &&
				status3Jogador4.trim().equals(""))) {
			return AcaoTrucoType.NOVE;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 &&
				status4Jogador1.trim().equals(""))) {
			// DOZE is the top level, so no later level follows it.
			return AcaoTrucoType.DOZE;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2 &&
				status4Jogador2.trim().equals(""))) {
			return AcaoTrucoType.DOZE;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3 &&
				status4Jogador3.trim().equals(""))) {
			return AcaoTrucoType.DOZE;
		} else if ((truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4 &&
				status4Jogador4.trim().equals(""))) {
			return AcaoTrucoType.DOZE;
		} 
		
		// Reached when the local seat has filled all four levels but no earlier check matched, or
		// when its seat type is none of CADEIRA1 to CADEIRA4. The whole grid is logged through
		// toString.
		Log.gerar("chamadaJogador = "+this);
		// Opens a modal error dialog with no parent component, which blocks the calling thread
		// until the user closes it. The message tells the user there was a problem talking to the
		// server, likely due to connection instability, and to leave and re-enter the table.
		JOptionPane.showMessageDialog(null, "Ocorreu um erro na comunicação com o servidor.\nProvavelmente esse erro ocorreu devido a uma instalabilidade na sua conexão com a internet.\n\nSaia da mesa e entre novamente para resolver o problema", "Comunição com Servidor", JOptionPane.ERROR_MESSAGE);
		
		// Returning NENHUM means the player is not prompted while the grid is in this state.
		return AcaoTrucoType.NENHUM;
	}

	/**
	 * Records codigo as seat posicao's answer in the lowest level where that seat's slot is empty.
	 * A level above 1 opens only after all four seats have filled the level below it. A write that
	 * arrives too early is dropped: if seat 1 holds TRUCO at level 1 and sends again while seat 2
	 * is still empty, level 2 stays closed and nothing changes. A posicao outside 1 to 4 is
	 * ignored, gravar never overwrites a filled slot, and passing "" leaves the slot reading as
	 * unfilled.
	 */
	public void gravar(int posicao, String codigo) {
		if (posicao == 1) {
			// The seat's own level 1 slot has no precondition, so each seat's first answer is
			// always stored.
			if (status1Jogador1.equals("")) {
				setStatus1Jogador1(codigo);
			} else
			if (status2Jogador1.equals("") 
					&& !status1Jogador1.equals("")
					&& !status1Jogador2.equals("")
					&& !status1Jogador3.equals("")
					&& !status1Jogador4.equals("")
					) {
				// The seat's level 1 slot is already filled here, so the only extra requirement
				// for level 2 is that the other three seats have filled level 1.
				setStatus2Jogador1(codigo);
			} else
			if (status3Jogador1.equals("")
					&& !status2Jogador1.equals("")
					&& !status2Jogador2.equals("")
					&& !status2Jogador3.equals("")
					&& !status2Jogador4.equals("")
					) {
				// If status2Jogador1 were still empty, the all-level-2 test would fail, so level 3
				// can never be written before this seat's level 2.
				setStatus3Jogador1(codigo);
			} else
			if (status4Jogador1.equals("")
					&& !status3Jogador1.equals("")
					&& !status3Jogador2.equals("")
					&& !status3Jogador3.equals("")
					&& !status3Jogador4.equals("")
					) {
				// Once seat 1 has filled level 4, any further code for seat 1 is dropped until
				// limpar runs.
				setStatus4Jogador1(codigo);
			}
		} else
		if (posicao == 2) {
			// Seats 2, 3 and 4 follow the same rule as seat 1, each on its own column of slots,
			// and the gates always require all four seats.
			if (status1Jogador2.equals("")) {
				setStatus1Jogador2(codigo);
			} else
			if (status2Jogador2.equals("") 
					&& !status1Jogador1.equals("")
					&& !status1Jogador2.equals("")
					&& !status1Jogador3.equals("")
					&& !status1Jogador4.equals("")
					) {
				setStatus2Jogador2(codigo);
			} else
			if (status3Jogador2.equals("")
					&& !status2Jogador1.equals("")
					&& !status2Jogador2.equals("")
					&& !status2Jogador3.equals("")
					&& !status2Jogador4.equals("")
					) {
				setStatus3Jogador2(codigo);
			} else
			if (status4Jogador2.equals("")
					&& !status3Jogador1.equals("")
					&& !status3Jogador2.equals("")
					&& !status3Jogador3.equals("")
					&& !status3Jogador4.equals("")
					) {
				setStatus4Jogador2(codigo);
			}
		} else
		if (posicao == 3) {
			if (status1Jogador3.equals("")) {
				setStatus1Jogador3(codigo);
			} else
			if (status2Jogador3.equals("") 
					&& !status1Jogador1.equals("")
					&& !status1Jogador2.equals("")
					&& !status1Jogador3.equals("")
					&& !status1Jogador4.equals("")
					) {
				setStatus2Jogador3(codigo);
			} else
			if (status3Jogador3.equals("")
					&& !status2Jogador1.equals("")
					&& !status2Jogador2.equals("")
					&& !status2Jogador3.equals("")
					&& !status2Jogador4.equals("")
					) {
				setStatus3Jogador3(codigo);
			} else
			if (status4Jogador3.equals("")
					&& !status3Jogador1.equals("")
					&& !status3Jogador2.equals("")
					&& !status3Jogador3.equals("")
					&& !status3Jogador4.equals("")
					) {
				setStatus4Jogador3(codigo);
			}
		} else
		if (posicao == 4) {
			if (status1Jogador4.equals("")) {
				setStatus1Jogador4(codigo);
			} else
			if (status2Jogador4.equals("") 
					&& !status1Jogador1.equals("")
					&& !status1Jogador2.equals("")
					&& !status1Jogador3.equals("")
					&& !status1Jogador4.equals("")
					) {
				setStatus2Jogador4(codigo);
			} else
			if (status3Jogador4.equals("")
					&& !status2Jogador1.equals("")
					&& !status2Jogador2.equals("")
					&& !status2Jogador3.equals("")
					&& !status2Jogador4.equals("")
					) {
				setStatus3Jogador4(codigo);
			} else
			if (status4Jogador4.equals("")
					&& !status3Jogador1.equals("")
					&& !status3Jogador2.equals("")
					&& !status3Jogador3.equals("")
					&& !status3Jogador4.equals("")
					) {
				setStatus4Jogador4(codigo);
			}
		}
	}

	/**
	 * Builds a Portuguese message for the local seat describing its partner's answer, where seats
	 * 1 and 3 are partners and so are seats 2 and 4. It takes the lowest level at which the local
	 * seat's slot is empty and the partner's slot is filled, then turns the partner's code into
	 * text.
	 */
	public String respostaParceiro() {
		// Stays empty when the local seat is VISITANTE or any other type that is not a chair. It
		// also stays empty when no level has the partner ahead of the local seat, which leads to
		// the not-yet-answered message.
		String respostaParceiro = "";
		// Example: for CADEIRA1 with status1Jogador1 empty and status1Jogador3 = ACEITO, the
		// result is "Seu parceiro decidiu aceitar". If both level 1 slots are filled, the scan
		// moves on to level 2.
		if (truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
			if (status1Jogador1.equals("") && !status1Jogador3.equals("")) {
				respostaParceiro = getStatus1Jogador3();
			} else if (status2Jogador1.equals("") && !status2Jogador3.equals("")) {
				respostaParceiro = getStatus2Jogador3();
			} else if (status3Jogador1.equals("") && !status3Jogador3.equals("")) {
				respostaParceiro = getStatus3Jogador3();
			} else if (status4Jogador1.equals("") && !status4Jogador3.equals("")) {
				respostaParceiro = getStatus4Jogador3();
			}
		} else if (truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
			if (status1Jogador2.equals("") && !status1Jogador4.equals("")) {
				respostaParceiro = getStatus1Jogador4();
			} else if (status2Jogador2.equals("") && !status2Jogador4.equals("")) {
				respostaParceiro = getStatus2Jogador4();
			} else if (status3Jogador2.equals("") && !status3Jogador4.equals("")) {
				respostaParceiro = getStatus3Jogador4();
			} else if (status4Jogador2.equals("") && !status4Jogador4.equals("")) {
				respostaParceiro = getStatus4Jogador4();
			}
		} else if (truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
			if (status1Jogador3.equals("") && !status1Jogador1.equals("")) {
				respostaParceiro = getStatus1Jogador1();
			} else if (status2Jogador3.equals("") && !status2Jogador1.equals("")) {
				respostaParceiro = getStatus2Jogador1();
			} else if (status3Jogador3.equals("") && !status3Jogador1.equals("")) {
				respostaParceiro = getStatus3Jogador1();
			} else if (status4Jogador3.equals("") && !status4Jogador1.equals("")) {
				respostaParceiro = getStatus4Jogador1();
			}
		} else if (truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4) {
			if (status1Jogador4.equals("") && !status1Jogador2.equals("")) {
				respostaParceiro = getStatus1Jogador2();
			} else if (status2Jogador4.equals("") && !status2Jogador2.equals("")) {
				respostaParceiro = getStatus2Jogador2();
			} else if (status3Jogador4.equals("") && !status3Jogador2.equals("")) {
				respostaParceiro = getStatus3Jogador2();
			} else if (status4Jogador4.equals("") && !status4Jogador2.equals("")) {
				respostaParceiro = getStatus4Jogador2();
			}
		} 
		// Codes are compared with AcaoTrucoType names.
		if (respostaParceiro.equals("")) {
			respostaParceiro = "Seu parceiro ainda não respondeu";
		} else if (respostaParceiro.equals(AcaoTrucoType.ACEITO.name())) {
			respostaParceiro = "Seu parceiro decidiu aceitar";
		} else if (respostaParceiro.equals(AcaoTrucoType.TRUCO.name())) {
			respostaParceiro = "Seu parceiro decidiu trucar";
		} else if (respostaParceiro.equals(AcaoTrucoType.SEIS.name())) {
			respostaParceiro = "Seu parceiro decidiu pedir seis";
		} else if (respostaParceiro.equals(AcaoTrucoType.NOVE.name())) {
			respostaParceiro = "Seu parceiro decidiu pedir nove";
		} else if (respostaParceiro.equals(AcaoTrucoType.DOZE.name())) {
			respostaParceiro = "Seu parceiro decidiu pedir doze";
		} else {
			// Any other non-empty code that none of the branches above names ends here, in the
			// message saying the partner chose to run.
			respostaParceiro = "Seu parceiro decidiu correr";
		}
		return respostaParceiro;
	}

	/**
	 * Returns all sixteen slots to "", so responder sees no filled level and gravar starts every
	 * seat again at level 1. Apart from the setters, this is the only method here that empties a
	 * slot, because gravar never clears one.
	 */
	public void limpar() {
		this.status1Jogador1 = "";
		this.status2Jogador1 = "";
		this.status3Jogador1 = "";
		this.status4Jogador1 = "";
		this.status1Jogador2 = "";
		this.status2Jogador2 = "";
		this.status3Jogador2 = "";
		this.status4Jogador2 = "";
		this.status1Jogador3 = "";
		this.status2Jogador3 = "";
		this.status3Jogador3 = "";
		this.status4Jogador3 = "";
		this.status1Jogador4 = "";
		this.status2Jogador4 = "";
		this.status3Jogador4 = "";
		this.status4Jogador4 = "";
	}

}
