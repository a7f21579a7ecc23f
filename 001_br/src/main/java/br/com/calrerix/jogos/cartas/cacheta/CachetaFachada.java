/*
 * Keeps one client's view of a four-seat cacheta table and drives each round through a shared
 * state value, andamentoType, which every client receives by broadcast through ProcessamentoEnvio.
 * The client for which isComando holds deals a shuffled pile of 104 ids, sends the other seats
 * their nine-card hands and a shared vira, and then steps the table through choosing the first
 * buyer, buying or picking up, discarding, waiting for a win claim, and finishing the round. Most
 * state handlers work in two phases. The commander broadcasts the next state once
 * isTodosProcessaramAndamento holds, while every client does its local work once and then calls
 * gravarProcessamento. Each seat starts a match with 7 points and is out at 0, and the match is
 * saved when three or more seats reach 0.
 */
package br.com.calrerix.jogos.cartas.cacheta;

import br.com.calrerix.jogos.cartas.cacheta.ValidacaoCacheta;
import br.com.calrerix.jogos.cartas.cacheta.ValidacaoCachetaException;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoAnteriorForm;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.CartaDescartadaForm;
import br.com.calrerix.jogos.cartas.form.CartaMonteForm;
import br.com.calrerix.jogos.cartas.form.CartasRodadaCachetaForm;
import br.com.calrerix.jogos.cartas.form.ComprouCartaForm;
import br.com.calrerix.jogos.cartas.form.DialogoMesaForm;
import br.com.calrerix.jogos.cartas.form.FundoCartaForm;
import br.com.calrerix.jogos.cartas.form.GanhadorRodadaCachetaForm;
import br.com.calrerix.jogos.cartas.form.LevantouCartaForm;
import br.com.calrerix.jogos.cartas.form.PontuacaoCachetaForm;
import br.com.calrerix.jogos.cartas.form.PosicaoIniciaTrucoForm;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.BatiCachetaType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.util.Horario;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class CachetaFachada extends JogoFachada {

	/**
	 * Draw pile of card ids, or null between rounds. sortearCartas rebuilds it on the dealing
	 * client, and removerCartaMonte and adicionarCartaMonte use its size as a guard.
	 */
	private List<Integer> cartasMonte;
	/**
	 * Tenth card in the hand, taken from the pile or from the discard. It is -1 when only the nine
	 * slots are held, which is what getCartasVoce tests before appending it.
	 */
	private int cartaLevantadaId;
	/**
	 * Card picked up from the discard with the intent to claim a win. ganhei passes it to
	 * ValidacaoCacheta, and getIndiceCartaLevantada resets it to -1.
	 */
	private int cartaLevantadaBateId;
	/**
	 * Card id currently on top of the pile; comprarCarta copies it into cartaLevantadaId.
	 */
	private int cartaMonteId;
	/**
	 * Last discarded card, or -1 when there is none. descricaoBotaoLevantarConfirmar only offers a
	 * pick-up when this is above -1.
	 */
	private int cartaDescartadaId;
	private int cartaDescartadaAnteriorId;
	/**
	 * Set by blefei after a failed claim. From then on, descricaoBotaoGanhei only offers a claim
	 * on this seat's own discard turn and the Levantar label is withheld;
	 * limparVariaveisInicioRodada resets it.
	 */
	private boolean blefou;
	private JogadorMesaType ganhador;
	/**
	 * This client's own hand, picked by seat from the four dealt forms. It is null until the deal,
	 * and most hand methods dereference it without a check.
	 */
	private CartasRodadaCachetaForm cartasRodadaCacheta;
	private CartasRodadaCachetaForm cartasGanhadorRodada;
	/**
	 * Kind of claim made, nine or ten cards; verificarSeGanhei sets it, and its ordinal is the
	 * penalty in atualizarPontuacao.
	 */
	private BatiCachetaType batiCachetaType;
	/**
	 * Points left per seat. limparVariaveisInicioPartida replaces this with 7 for every seat, and
	 * a seat with 0 no longer plays, deals or takes turns.
	 */
	private PontuacaoCachetaForm pontuacaoCacheta = new PontuacaoCachetaForm();
	private boolean mostradoCartaGanhador;

	public PontuacaoCachetaForm getPontuacaoCacheta()
	{
		return pontuacaoCacheta;
	}

	public void setPontuacaoCacheta(PontuacaoCachetaForm pontuacaoCacheta)
	{
		this.pontuacaoCacheta = pontuacaoCacheta;
	}
	
	public BatiCachetaType getBatiCachetaType()
	{
		return batiCachetaType;
	}

	public void setBatiCachetaType(BatiCachetaType batiCachetaType)
	{
		this.batiCachetaType = batiCachetaType;
	}

	public int getCartaLevantadaBateId()
	{
		return cartaLevantadaBateId;
	}

	public void setCartaLevantadaBateId(int cartaLevantadaBateId)
	{
		this.cartaLevantadaBateId = cartaLevantadaBateId;
	}

	public List<Integer> getCartasMonte()
	{
		return cartasMonte;
	}

	public void setCartasMonte(List<Integer> cartasMonte)
	{
		this.cartasMonte = cartasMonte;
	}

	public CartasRodadaCachetaForm getCartasGanhadorRodada()
	{
		return cartasGanhadorRodada;
	}

	public void setCartasGanhadorRodada(CartasRodadaCachetaForm cartasGanhadorRodada)
	{
		this.cartasGanhadorRodada = cartasGanhadorRodada;
	}

	public CartasRodadaCachetaForm getCartasRodadaCacheta()
	{
		return cartasRodadaCacheta;
	}

	public void setCartasRodadaCacheta(CartasRodadaCachetaForm cartasRodadaCacheta)
	{
		this.cartasRodadaCacheta = cartasRodadaCacheta;
	}

	public JogadorMesaType getGanhador()
	{
		return ganhador;
	}

	public void setGanhador(JogadorMesaType ganhador)
	{
		this.ganhador = ganhador;
	}

	public boolean isBlefou()
	{
		return blefou;
	}

	public void setBlefou(boolean blefou)
	{
		this.blefou = blefou;
	}

	/**
	 * Read-only from outside; only setCartaDescartadaId changes it, as a side effect.
	 */
	public int getCartaDescartadaAnteriorId()
	{
		return cartaDescartadaAnteriorId;
	}

	public int getCartaLevantadaId()
	{
		return cartaLevantadaId;
	}

	public void setCartaLevantadaId(int cartaLevantadaId)
	{
		this.cartaLevantadaId = cartaLevantadaId;
	}

	public int getCartaDescartadaId()
	{
		return cartaDescartadaId;
	}

	public void setCartaDescartadaId(int cartaDescartadaId)
	{
		// Shifts the current discard into the previous slot before storing the new one, so calls
		// with 5 and then 9 leave the previous value at 5 and the current at 9.
		this.cartaDescartadaAnteriorId =  this.cartaDescartadaId;
		this.cartaDescartadaId = cartaDescartadaId;
	}

	public int getCartaMonteId()
	{
		return cartaMonteId;
	}

	public void setCartaMonteId(int cartaMonteId)
	{
		this.cartaMonteId = cartaMonteId;
	}

	public boolean isMostradoCartaGanhador()
	{
		return mostradoCartaGanhador;
	}

	/**
	 * mesaId and cadeiraMesaType are kept by JogoFachada and read throughout this class to tell
	 * which seat this client is.
	 */
	public CachetaFachada(int mesaId, CadeiraMesaType cadeiraMesaType) {
		super(mesaId, cadeiraMesaType);
	}

	public void setMostradoCartaGanhador(boolean mostradoCartaGanhador)
	{
		this.mostradoCartaGanhador = mostradoCartaGanhador;
	}

	/**
	 * Returns this client's own score. Any seat that is not one of the first three falls through
	 * to the fourth player's score.
	 */
	public int pontos()
	{
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1)
		{
			return pontuacaoCacheta.getJogador1();
		}
		else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2)
		{
			return pontuacaoCacheta.getJogador2();
		}
		else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3)
		{
			return pontuacaoCacheta.getJogador3();
		}
		
		return pontuacaoCacheta.getJogador4();
	}

	/**
	 * Deals a round on the commander. It shuffles ids 0 to 103 and deals indices 0 to 35
	 * round-robin, so seat n gets indices n-1, n+3, ... up to n+31. Every seat gets index 36 as
	 * the vira, and the other 67 cards stay as the pile.
	 */
	public void sortearCartas()
	{
		cartasMonte = new ArrayList<Integer>();

		int card = 0;
		for (card = 0; card < 104; card++) {
			cartasMonte.add(card);
		}

		Collections.shuffle(cartasMonte);

		CartasRodadaCachetaForm cartasRodadaCachetaJogador1 = new CartasRodadaCachetaForm();
		CartasRodadaCachetaForm cartasRodadaCachetaJogador2 = new CartasRodadaCachetaForm();
		CartasRodadaCachetaForm cartasRodadaCachetaJogador3 = new CartasRodadaCachetaForm();
		CartasRodadaCachetaForm cartasRodadaCachetaJogador4 = new CartasRodadaCachetaForm();
		
		//posicao
 		cartasRodadaCachetaJogador1.setPosicaoCadeira(1);
		cartasRodadaCachetaJogador2.setPosicaoCadeira(2);
		cartasRodadaCachetaJogador3.setPosicaoCadeira(3);
		cartasRodadaCachetaJogador4.setPosicaoCadeira(4);
		
		//carta1
		cartasRodadaCachetaJogador1.setCarta1(cartasMonte.get(0));
		cartasRodadaCachetaJogador2.setCarta1(cartasMonte.get(1));
		cartasRodadaCachetaJogador3.setCarta1(cartasMonte.get(2));
		cartasRodadaCachetaJogador4.setCarta1(cartasMonte.get(3));
		
		//carta2
		cartasRodadaCachetaJogador1.setCarta2(cartasMonte.get(4));
		cartasRodadaCachetaJogador2.setCarta2(cartasMonte.get(5));
		cartasRodadaCachetaJogador3.setCarta2(cartasMonte.get(6));
		cartasRodadaCachetaJogador4.setCarta2(cartasMonte.get(7));
		
		//carta3
		cartasRodadaCachetaJogador1.setCarta3(cartasMonte.get(8));
		cartasRodadaCachetaJogador2.setCarta3(cartasMonte.get(9));
		cartasRodadaCachetaJogador3.setCarta3(cartasMonte.get(10));
		cartasRodadaCachetaJogador4.setCarta3(cartasMonte.get(11));
		
		//carta4
		cartasRodadaCachetaJogador1.setCarta4(cartasMonte.get(12));
		cartasRodadaCachetaJogador2.setCarta4(cartasMonte.get(13));
		cartasRodadaCachetaJogador3.setCarta4(cartasMonte.get(14));
		cartasRodadaCachetaJogador4.setCarta4(cartasMonte.get(15));
		
		//carta5
		cartasRodadaCachetaJogador1.setCarta5(cartasMonte.get(16));
		cartasRodadaCachetaJogador2.setCarta5(cartasMonte.get(17));
		cartasRodadaCachetaJogador3.setCarta5(cartasMonte.get(18));
		cartasRodadaCachetaJogador4.setCarta5(cartasMonte.get(19));
		
		//carta6
		cartasRodadaCachetaJogador1.setCarta6(cartasMonte.get(20));
		cartasRodadaCachetaJogador2.setCarta6(cartasMonte.get(21));
		cartasRodadaCachetaJogador3.setCarta6(cartasMonte.get(22));
		cartasRodadaCachetaJogador4.setCarta6(cartasMonte.get(23));

		//carta7
		cartasRodadaCachetaJogador1.setCarta7(cartasMonte.get(24));
		cartasRodadaCachetaJogador2.setCarta7(cartasMonte.get(25));
		cartasRodadaCachetaJogador3.setCarta7(cartasMonte.get(26));
		cartasRodadaCachetaJogador4.setCarta7(cartasMonte.get(27));

		//carta8
		cartasRodadaCachetaJogador1.setCarta8(cartasMonte.get(28));
		cartasRodadaCachetaJogador2.setCarta8(cartasMonte.get(29));
		cartasRodadaCachetaJogador3.setCarta8(cartasMonte.get(30));
		cartasRodadaCachetaJogador4.setCarta8(cartasMonte.get(31));
		
		//carta9
		cartasRodadaCachetaJogador1.setCarta9(cartasMonte.get(32));
		cartasRodadaCachetaJogador2.setCarta9(cartasMonte.get(33));
		cartasRodadaCachetaJogador3.setCarta9(cartasMonte.get(34));
		cartasRodadaCachetaJogador4.setCarta9(cartasMonte.get(35));

		//vira
		cartasRodadaCachetaJogador1.setVira(cartasMonte.get(36));
		cartasRodadaCachetaJogador2.setVira(cartasMonte.get(36));
		cartasRodadaCachetaJogador3.setVira(cartasMonte.get(36));
		cartasRodadaCachetaJogador4.setVira(cartasMonte.get(36));
		
		// Only this client's own form is kept locally; it is the one form not broadcast at the
		// end.
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1)
		{
			cartasRodadaCacheta = cartasRodadaCachetaJogador1;
		}
		else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2)
		{
			cartasRodadaCacheta = cartasRodadaCachetaJogador2;
		}
		else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3)
		{
			cartasRodadaCacheta = cartasRodadaCachetaJogador3;
		}
		else
		{
			cartasRodadaCacheta = cartasRodadaCachetaJogador4;
		}

		//removendo as cartas distribuidas do cartasMonte
		for(int i = 0; i < 37; ++i)
		{
			cartasMonte.remove(0);
		}
		
		//colocar as cartas para fundo de monte
		if (pontuacaoCacheta.getJogador1() < 1)
		{
			cartasMonte.add(cartasRodadaCachetaJogador1.getCarta1());
			cartasMonte.add(cartasRodadaCachetaJogador1.getCarta2());
			cartasMonte.add(cartasRodadaCachetaJogador1.getCarta3());
			cartasMonte.add(cartasRodadaCachetaJogador1.getCarta4());
			cartasMonte.add(cartasRodadaCachetaJogador1.getCarta5());
			cartasMonte.add(cartasRodadaCachetaJogador1.getCarta6());
			cartasMonte.add(cartasRodadaCachetaJogador1.getCarta7());
			cartasMonte.add(cartasRodadaCachetaJogador1.getCarta8());
			cartasMonte.add(cartasRodadaCachetaJogador1.getCarta9());

			cartasRodadaCachetaJogador1.setCarta1(0);
			cartasRodadaCachetaJogador1.setCarta2(0);
			cartasRodadaCachetaJogador1.setCarta3(0);
			cartasRodadaCachetaJogador1.setCarta4(0);
			cartasRodadaCachetaJogador1.setCarta5(0);
			cartasRodadaCachetaJogador1.setCarta6(0);
			cartasRodadaCachetaJogador1.setCarta7(0);
			cartasRodadaCachetaJogador1.setCarta8(0);
			cartasRodadaCachetaJogador1.setCarta9(0);
		}
		if (pontuacaoCacheta.getJogador2() < 1)
		{
			cartasMonte.add(cartasRodadaCachetaJogador2.getCarta1());
			cartasMonte.add(cartasRodadaCachetaJogador2.getCarta2());
			cartasMonte.add(cartasRodadaCachetaJogador2.getCarta3());
			cartasMonte.add(cartasRodadaCachetaJogador2.getCarta4());
			cartasMonte.add(cartasRodadaCachetaJogador2.getCarta5());
			cartasMonte.add(cartasRodadaCachetaJogador2.getCarta6());
			cartasMonte.add(cartasRodadaCachetaJogador2.getCarta7());
			cartasMonte.add(cartasRodadaCachetaJogador2.getCarta8());
			cartasMonte.add(cartasRodadaCachetaJogador2.getCarta9());

			cartasRodadaCachetaJogador2.setCarta1(0);
			cartasRodadaCachetaJogador2.setCarta2(0);
			cartasRodadaCachetaJogador2.setCarta3(0);
			cartasRodadaCachetaJogador2.setCarta4(0);
			cartasRodadaCachetaJogador2.setCarta5(0);
			cartasRodadaCachetaJogador2.setCarta6(0);
			cartasRodadaCachetaJogador2.setCarta7(0);
			cartasRodadaCachetaJogador2.setCarta8(0);
			cartasRodadaCachetaJogador2.setCarta9(0);
		}
		if (pontuacaoCacheta.getJogador3() < 1)
		{
			cartasMonte.add(cartasRodadaCachetaJogador3.getCarta1());
			cartasMonte.add(cartasRodadaCachetaJogador3.getCarta2());
			cartasMonte.add(cartasRodadaCachetaJogador3.getCarta3());
			cartasMonte.add(cartasRodadaCachetaJogador3.getCarta4());
			cartasMonte.add(cartasRodadaCachetaJogador3.getCarta5());
			cartasMonte.add(cartasRodadaCachetaJogador3.getCarta6());
			cartasMonte.add(cartasRodadaCachetaJogador3.getCarta7());
			cartasMonte.add(cartasRodadaCachetaJogador3.getCarta8());
			cartasMonte.add(cartasRodadaCachetaJogador3.getCarta9());

			cartasRodadaCachetaJogador3.setCarta1(0);
			cartasRodadaCachetaJogador3.setCarta2(0);
			cartasRodadaCachetaJogador3.setCarta3(0);
			cartasRodadaCachetaJogador3.setCarta4(0);
			cartasRodadaCachetaJogador3.setCarta5(0);
			cartasRodadaCachetaJogador3.setCarta6(0);
			cartasRodadaCachetaJogador3.setCarta7(0);
			cartasRodadaCachetaJogador3.setCarta8(0);
			cartasRodadaCachetaJogador3.setCarta9(0);
		}
		if (pontuacaoCacheta.getJogador4() < 1)
		{
			cartasMonte.add(cartasRodadaCachetaJogador4.getCarta1());
			cartasMonte.add(cartasRodadaCachetaJogador4.getCarta2());
			cartasMonte.add(cartasRodadaCachetaJogador4.getCarta3());
			cartasMonte.add(cartasRodadaCachetaJogador4.getCarta4());
			cartasMonte.add(cartasRodadaCachetaJogador4.getCarta5());
			cartasMonte.add(cartasRodadaCachetaJogador4.getCarta6());
			cartasMonte.add(cartasRodadaCachetaJogador4.getCarta7());
			cartasMonte.add(cartasRodadaCachetaJogador4.getCarta8());
			cartasMonte.add(cartasRodadaCachetaJogador4.getCarta9());

			cartasRodadaCachetaJogador4.setCarta1(0);
			cartasRodadaCachetaJogador4.setCarta2(0);
			cartasRodadaCachetaJogador4.setCarta3(0);
			cartasRodadaCachetaJogador4.setCarta4(0);
			cartasRodadaCachetaJogador4.setCarta5(0);
			cartasRodadaCachetaJogador4.setCarta6(0);
			cartasRodadaCachetaJogador4.setCarta7(0);
			cartasRodadaCachetaJogador4.setCarta8(0);
			cartasRodadaCachetaJogador4.setCarta9(0);
		}
	

		//envia para jogadores
		if (cadeiraMesaType != CadeiraMesaType.CADEIRA1)
		{
			ProcessamentoEnvio.getInstancia().enviar(cartasRodadaCachetaJogador1);
		}
		
		if (cadeiraMesaType != CadeiraMesaType.CADEIRA2)
		{
			ProcessamentoEnvio.getInstancia().enviar(cartasRodadaCachetaJogador2);
		}
		
		if (cadeiraMesaType != CadeiraMesaType.CADEIRA3)
		{
			ProcessamentoEnvio.getInstancia().enviar(cartasRodadaCachetaJogador3);
		}

		if (cadeiraMesaType != CadeiraMesaType.CADEIRA4)
		{
			ProcessamentoEnvio.getInstancia().enviar(cartasRodadaCachetaJogador4);
		}
	}

	/**
	 * Handler for the dealing state, synchronized so that two calls on this instance cannot
	 * interleave. The advance check runs before the deal, and right after a round reset
	 * cartasRodadaCacheta is null. So the commander only sends DISTRIBUIR_CARTA on a later call,
	 * after it has dealt and all active seats have processed.
	 */
	public synchronized void processarEstadoSortearCartas()
	{
		if (isComando() && isTodosProcessaramAndamento() && cartasRodadaCacheta != null)
		{
			AndamentoForm envioAndamento = new AndamentoForm();
			envioAndamento.setAndamentoType(AndamentoType.DISTRIBUIR_CARTA);
			ProcessamentoEnvio.getInstancia().enviar(envioAndamento);
		}
		
		// Skips the local work once this client has handled the current state, so the commander
		// deals at most once per pass through this state.
		if (this.isVoceProcessouAndamento())
		{
			return;
		}
		
		if (isComando()) 
		{
			sortearCartas(); 
		}

		// Records that this client handled the state; the clients that are not commander get here
		// without dealing.
		gravarProcessamento();
	}

	/* Carta da sua mao na posicao informada. */
	public int getCarta(CartaCachetaJogadorType posicaoCarta)
	{
		return getCarta(getCadeiraMesaType(), posicaoCarta);
	}

	/**
	 * Converts a relative player position into a seat before reading the slot.
	 */
	public int getCarta(JogadorMesaType posicaoJogador, CartaCachetaJogadorType posicaoCarta)
	{
		return getCarta(getCadeiraMesaType(posicaoJogador), posicaoCarta);
	}
	
	/**
	 * Every branch reads cartasRodadaCacheta, the local hand. Positions other than CARTA1 to
	 * CARTA9 fall through to cartaLevantadaId, which is -1 when no tenth card is held.
	 */
	public int getCarta(CadeiraMesaType cadeiraMesaType, CartaCachetaJogadorType posicaoCarta)
	{
		if (posicaoCarta == CartaCachetaJogadorType.CARTA1)
		{
			return cartasRodadaCacheta.getCarta1();
		}
		else if (posicaoCarta == CartaCachetaJogadorType.CARTA2)
		{
			return cartasRodadaCacheta.getCarta2();
		}
		else if (posicaoCarta == CartaCachetaJogadorType.CARTA3)
		{
			return cartasRodadaCacheta.getCarta3();
		}
		else if (posicaoCarta == CartaCachetaJogadorType.CARTA4)
		{
			return cartasRodadaCacheta.getCarta4();
		}
		else if (posicaoCarta == CartaCachetaJogadorType.CARTA5)
		{
			return cartasRodadaCacheta.getCarta5();
		}
		else if (posicaoCarta == CartaCachetaJogadorType.CARTA6)
		{
			return cartasRodadaCacheta.getCarta6();
		}
		else if (posicaoCarta == CartaCachetaJogadorType.CARTA7)
		{
			return cartasRodadaCacheta.getCarta7();
		}
		else if (posicaoCarta == CartaCachetaJogadorType.CARTA8)
		{
			return cartasRodadaCacheta.getCarta8();
		}
		else if (posicaoCarta == CartaCachetaJogadorType.CARTA9)
		{
			return cartasRodadaCacheta.getCarta9();
		}

		return cartaLevantadaId; 
	}
	
	/**
	 * Runs only on the commander, after all active seats have processed the state. It broadcasts
	 * the card at index 0 of the pile as a CartaMonteForm and then moves the table to
	 * DEFINIR_JOGADOR_INICIA. The pile must exist, because get(0) throws on a null or empty list.
	 */
	public void distribuicaoCartas() 
	{
		if (!isComando()) 
		{
			return;
		}

		if (!isTodosProcessaramAndamento()) 
		{
			return;
		}

		//manda tirar a carta do monte
		ProcessamentoEnvio.getInstancia().enviar(new CartaMonteForm(cartasMonte.get(0)));
		
		//manda definir posicao inicia com forme
		ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.DEFINIR_JOGADOR_INICIA));
	}

	/**
	 * True only during a buy state whose number matches this seat. For example, CADEIRA2 during
	 * COMPRAR_JOGADOR2 passes, but during COMPRAR_JOGADOR3 it fails the second seat check.
	 */
	public boolean isSuaVezComprar()
	{
		if (andamentoType != AndamentoType.COMPRAR_JOGADOR1 && 
				andamentoType != AndamentoType.COMPRAR_JOGADOR2 &&
				andamentoType != AndamentoType.COMPRAR_JOGADOR3 &&
				andamentoType != AndamentoType.COMPRAR_JOGADOR4)
		{
			return false;
		}
		
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1 && 
				andamentoType != AndamentoType.COMPRAR_JOGADOR1)
		{
			return false;
		}
		
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA2 && 
				andamentoType != AndamentoType.COMPRAR_JOGADOR2)
		{
			return false;
		}

		if (cadeiraMesaType == CadeiraMesaType.CADEIRA3 && 
				andamentoType != AndamentoType.COMPRAR_JOGADOR3)
		{
			return false;
		}

		if (cadeiraMesaType == CadeiraMesaType.CADEIRA4 && 
				andamentoType != AndamentoType.COMPRAR_JOGADOR4)
		{
			return false;
		}

		return true;
	}

	/**
	 * Same test as isSuaVezComprar, applied to the four discard states.
	 */
	public boolean isSuaVezDescartar()
	{
		if (andamentoType != AndamentoType.DESCARTAR_JOGADOR1 && 
				andamentoType != AndamentoType.DESCARTAR_JOGADOR2 &&
				andamentoType != AndamentoType.DESCARTAR_JOGADOR3 &&
				andamentoType != AndamentoType.DESCARTAR_JOGADOR4)
		{
			return false;
		}
		
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1 && 
				andamentoType != AndamentoType.DESCARTAR_JOGADOR1)
		{
			return false;
		}
		
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA2 && 
				andamentoType != AndamentoType.DESCARTAR_JOGADOR2)
		{
			return false;
		}

		if (cadeiraMesaType == CadeiraMesaType.CADEIRA3 && 
				andamentoType != AndamentoType.DESCARTAR_JOGADOR3)
		{
			return false;
		}

		if (cadeiraMesaType == CadeiraMesaType.CADEIRA4 && 
				andamentoType != AndamentoType.DESCARTAR_JOGADOR4)
		{
			return false;
		}

		return true;
	}
	
	/**
	 * Tells whether this client should buy now without waiting for a click. It is true on its buy
	 * turn once the 30-second window is used up, or after more than 5 seconds for an automatic
	 * player. With 24.5 seconds left, 5.5 have passed: true for an automatic player and false
	 * otherwise.
	 */
	public boolean isComprarAgora() throws ClassNotFoundException
	{
		if (!isSuaVezComprar())
		{
			return false;
		}
		
		// tempoRestanteSegundosEsperarJogar returns 0 both after 30 seconds and when the action
		// time lies ahead of the clock, so both cases count as fully elapsed here.
		double tempoPassado = 30.0 - tempoRestanteSegundosEsperarJogar();
		
		boolean retorno = (tempoPassado >= 30) ||
					   (JogadorSingleton.getInstancia().isAutomatico() && tempoPassado > 5); 
		
		return retorno;
	}

	/**
	 * Same timing rule as isComprarAgora, applied on this seat's discard turn.
	 */
	public boolean isDescartarCartaAgora() throws ClassNotFoundException
	{
		if (!isSuaVezDescartar())
		{
			return false;
		}
		
		double tempoPassado = 30.0 - tempoRestanteSegundosEsperarJogar();

		boolean retorno = (tempoPassado >= 30) || 
				          (JogadorSingleton.getInstancia().isAutomatico() && tempoPassado > 5);
		
		return retorno;
	}
	
	/**
	 * The commander picks the first buyer. It starts at the seat stored in posicaoInicia and walks
	 * 1, 2, 3, 4 around, taking the first seat with points; the last candidate is taken without a
	 * check. Starting at seat 3 with scores 7, 7, 0, 0 gives COMPRAR_JOGADOR1. Any stored value
	 * other than seats 1 to 3 is handled like seat 4.
	 */
	public void definirJogadorInicia()
	{
		
		if (isTodosProcessaramAndamento() && isComando())
		{
			AndamentoType ajtEnviar;

			if (posicaoInicia.getRodada1PosicaoInicia() == CadeiraMesaType.CADEIRA1.ordinal())
			{
				if (pontuacaoCacheta.getJogador1() > 0)
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR1;
				}
				else if (pontuacaoCacheta.getJogador2() > 0)
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR2;
				}
				else if (pontuacaoCacheta.getJogador3() > 0)
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR3;
				}
				else
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR4;
				}
			}
			else if (posicaoInicia.getRodada1PosicaoInicia() == CadeiraMesaType.CADEIRA2.ordinal())
			{
				if (pontuacaoCacheta.getJogador2() > 0)
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR2;
				}
				else if (pontuacaoCacheta.getJogador3() > 0)
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR3;
				}
				else if (pontuacaoCacheta.getJogador4() > 0)
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR4;
				}
				else
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR1;
				}
			}
			else if (posicaoInicia.getRodada1PosicaoInicia() == CadeiraMesaType.CADEIRA3.ordinal())
			{
				if (pontuacaoCacheta.getJogador3() > 0)
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR3;
				}
				else if (pontuacaoCacheta.getJogador4() > 0)
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR4;
				}
				else if (pontuacaoCacheta.getJogador1() > 0)
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR1;
				}
				else
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR2;
				}
			}
			else
			{
				if (pontuacaoCacheta.getJogador4() > 0)
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR4;
				}
				else if (pontuacaoCacheta.getJogador1() > 0)
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR1;
				}
				else if (pontuacaoCacheta.getJogador2() > 0)
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR2;
				}
				else
				{
					ajtEnviar = AndamentoType.COMPRAR_JOGADOR3;
				}
			}
			
			//envia AJT encontrado
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(ajtEnviar));
			
			//envia quem é posicao inicia
			ProcessamentoEnvio.getInstancia().enviar(posicaoInicia);
		}

		if (this.isVoceProcessouAndamento())
		{
			return;
		}
		
		//distribuir cartas das laterais
		ProcessamentoEnvio.getInstancia().enviar(new FundoCartaForm(getCartasVoce()));

		cartaDistribuindo = 0;
		
		gravarProcessamento();
	}

	@Override
	public void limparVariaveisInicioPartida() {
		// After the base reset, posicaoInicia is replaced with a new form, every seat gets 7
		// points, and the scores are broadcast so all clients start the match from the same
		// values.
		super.limparVariaveisInicioPartida();

		posicaoInicia = new PosicaoIniciaTrucoForm();

		pontuacaoCacheta = new PontuacaoCachetaForm();
		pontuacaoCacheta.setJogador1(7);
		pontuacaoCacheta.setJogador2(7);
		pontuacaoCacheta.setJogador3(7);
		pontuacaoCacheta.setJogador4(7);

		//envia as pontuacoes do jogo
		ProcessamentoEnvio.getInstancia().enviar(pontuacaoCacheta);
	}

	/**
	 * Per-round reset. The card ids get -1 as their "no card" mark, which getCartasVoce and
	 * descricaoBotaoLevantarConfirmar test with "> -1". cartasMonte and cartasRodadaCacheta become
	 * null, so the pile and hand methods must not run before the next deal.
	 */
	public void limparVariaveisInicioRodada() {
		cartaDistribuindo = 0;

		cartasMonte = null;
		
		cartaLevantadaId = -1;
		cartaLevantadaBateId = -1;
		cartaMonteId = -1;
		cartaDescartadaId = -1;
		cartaDescartadaAnteriorId = -1;
		blefou = false;
		ganhador = null;
		
		cartasRodadaCacheta = null;
		cartasGanhadorRodada = null;
		
		batiCachetaType = null;

		mostradoCartaGanhador = false;
	}
	
	/**
	 * Takes the top card off the pile and broadcasts the new top. It only acts at the full sizes
	 * 67, 76 and 85, that is, with zero, one or two seats out. A second removal before
	 * adicionarCartaMonte refills the pile is logged and ignored.
	 */
	public void removerCartaMonte()
	{
		if (cartasMonte.size() == 67 ||
			cartasMonte.size() == 76 ||
			cartasMonte.size() == 85)
		{
			//manda remover do cartasMonte
			Log.gerar("#### cartasMonte = " + cartasMonte.size() + " antes");
			cartasMonte.remove(0);
			// The new top becomes cartaMonteId, the card the next comprarCarta hands over.
			cartaMonteId = cartasMonte.get(0);

			//envia
			ProcessamentoEnvio.getInstancia().enviar(new CartaMonteForm(cartaMonteId));
			
			Log.gerar("#### cartasMonte = " + cartasMonte.size() + " depois");
		}
		else
		{
			Log.gerar("**************** removerCartaMonte I G N O R A D O ******************************");
			Log.gerar("********** TENTOU REMOVER " + cartasMonte.get(0));
		}
	}
	
	/**
	 * Uses the same size guard as removerCartaMonte but drops the bottom card, sends nothing and
	 * leaves cartaMonteId unchanged.
	 */
	public void removerUltimaCartaMonte()
	{
		if (cartasMonte.size() == 67 ||
			cartasMonte.size() == 76 ||
			cartasMonte.size() == 85)
		{
			//manda remover do cartasMonte
			Log.gerar("#### cartasMonte = " + cartasMonte.size() + " antes");
			cartasMonte.remove(cartasMonte.size() - 1);
			Log.gerar("#### cartasMonte = " + cartasMonte.size() + " depois");
		}
		else
		{
			Log.gerar("**************** removerCartaMonte I G N O R A D O ******************************");
			Log.gerar("********** TENTOU REMOVER " + cartasMonte.get(0));
		}
	}
	
	/**
	 * Puts a card at the bottom of the pile. It only acts one below a full size (66, 75, 84),
	 * which is the size right after a single removal. An id already in the pile is moved to the
	 * bottom rather than duplicated, and in that case the size stays one below full.
	 */
	public void adicionarCartaMonte(int cartaId)
	{
		if (cartasMonte.size() == 66 ||
				cartasMonte.size() == 75 ||
				cartasMonte.size() == 84)
		{
			//move a carta para o fundo do cartasMonte
			Log.gerar("#### cartasMonte = " + cartasMonte.size() + " antes");
			// The index is looked up first because remove(int) below removes by position, not by
			// card id.
			int indiceRemover = cartasMonte.indexOf(cartaId);
			if (indiceRemover > -1)
			{
				cartasMonte.remove(indiceRemover);
			}

			cartasMonte.add(cartaId);
			Log.gerar("#### cartasMonte = " + cartasMonte.size() + " depois");
		}
		else
		{
			Log.gerar("************* adicionarCartaMonte I G N O R A D O ******************************");
			Log.gerar("********** TENTOU ADICIONAR " + cartaId);
		}
	}
	
	/**
	 * Buys the top of the pile. Outside this seat's buy turn it only sets a message. Otherwise
	 * cartaMonteId becomes the tenth card, the table is told, and the state moves to discarding.
	 */
	public synchronized void comprarCarta()
	{
		if (!isSuaVezComprar())
		{
			mensagem = "Aguade sua vez para poder comprar";
			return;
		}

		//avisar que comprou a carta
		cartaLevantadaId = cartaMonteId;
		ProcessamentoEnvio.getInstancia().enviar(new ComprouCartaForm(true));
		
		//mudar status para descartar carta agora
		mudarAndamentoDescartar();
	}
	
	/**
	 * Takes the last discarded card as the tenth card. When bateu is true, the card is also kept
	 * in cartaLevantadaBateId and the state is left as it is, so a win claim can follow; otherwise
	 * the state moves to discarding.
	 */
	public synchronized void levantarCarta(boolean bateu)
	{
		cartaLevantadaId = cartaDescartadaId;
		
		//avisar que levantou a carta
		ProcessamentoEnvio.getInstancia().enviar(new LevantouCartaForm(true));
		
		if (bateu) //oferecer a chance de bater
		{
			cartaLevantadaBateId = cartaLevantadaId;
		}
		else
		{
			//mudar status para descartar carta agora
			mudarAndamentoDescartar();
		}
	}
	
	/**
	 * Discards one slot of the ten-card hand and packs the rest into the nine slots. Discarding at
	 * ordinal 2 removes the third card and shifts the later ones, the tenth included, one slot
	 * left. The hand must hold a tenth card; with only nine, eight would be left and setCartasVoce
	 * would throw on get(8).
	 */
	public void descartouCartaIndice(CartaCachetaJogadorType cartaCachetaJogadorType)
	{
		List<Integer> arrayList = getCartasVoce();
		
		int cartaId = arrayList.get(cartaCachetaJogadorType.ordinal());
		arrayList.remove(cartaCachetaJogadorType.ordinal());
		
		// Cleared before setCartasVoce because that method only overwrites cartaLevantadaId when
		// it gets more than nine cards; with nine left, the value stays -1.
		cartaLevantadaId = -1;
		
		//repoe nas cartas do jogador
		setCartasVoce(arrayList);
		
		ProcessamentoEnvio.getInstancia().enviar(new CartaDescartadaForm(cartaId, cartaCachetaJogadorType));

		//aguardar jogador bater
		aguardarJogadorBater();
	}
	
	/**
	 * Builds a new list of the nine slots in order and adds cartaLevantadaId as index 9 when one
	 * is held. Callers get 9 or 10 entries and may edit the list before handing it to
	 * setCartasVoce.
	 */
	public List<Integer> getCartasVoce()
	{
		ArrayList<Integer> arrayListCartas = new ArrayList<Integer>();

		arrayListCartas.add(cartasRodadaCacheta.getCarta1());
		arrayListCartas.add(cartasRodadaCacheta.getCarta2());
		arrayListCartas.add(cartasRodadaCacheta.getCarta3());
		arrayListCartas.add(cartasRodadaCacheta.getCarta4());
		arrayListCartas.add(cartasRodadaCacheta.getCarta5());
		arrayListCartas.add(cartasRodadaCacheta.getCarta6());
		arrayListCartas.add(cartasRodadaCacheta.getCarta7());
		arrayListCartas.add(cartasRodadaCacheta.getCarta8());
		arrayListCartas.add(cartasRodadaCacheta.getCarta9());
		
		if (cartaLevantadaId > -1)
		{
			arrayListCartas.add(cartaLevantadaId);
		}
		
		return arrayListCartas;
	}
	
	/**
	 * Writes indices 0 to 8 back into the nine slots and index 9, when present, into
	 * cartaLevantadaId; entries past index 9 are ignored. Fewer than nine entries make List.get
	 * throw, and a nine-entry list leaves cartaLevantadaId as it was.
	 */
	public void setCartasVoce(List<Integer> arrayListCartas)
	{
		cartasRodadaCacheta.setCarta1(arrayListCartas.get(0));
		cartasRodadaCacheta.setCarta2(arrayListCartas.get(1));
		cartasRodadaCacheta.setCarta3(arrayListCartas.get(2));
		cartasRodadaCacheta.setCarta4(arrayListCartas.get(3));
		cartasRodadaCacheta.setCarta5(arrayListCartas.get(4));
		cartasRodadaCacheta.setCarta6(arrayListCartas.get(5));
		cartasRodadaCacheta.setCarta7(arrayListCartas.get(6));
		cartasRodadaCacheta.setCarta8(arrayListCartas.get(7));
		cartasRodadaCacheta.setCarta9(arrayListCartas.get(8));
		
		if (arrayListCartas.size() > 9)
		{
			cartaLevantadaId = arrayListCartas.get(9);
		}
	}
	
	/**
	 * Moves a card by removing it and then inserting it at the destination index of the shortened
	 * list. For example, in [a,b,c,d,e], moving index 1 to 3 gives [a,c,d,e] and then [a,c,d,b,e].
	 * The tenth card takes part, so a move can bring it into the nine slots.
	 */
	public void moverCartaPosicao(CartaCachetaJogadorType origem, CartaCachetaJogadorType destino)
	{
		List<Integer> arrayListCartas = getCartasVoce();
		
		int temp = arrayListCartas.get(origem.ordinal());
		arrayListCartas.remove(origem.ordinal());
		
		arrayListCartas.add(destino.ordinal(), temp);
		
		//repoe nas cartas do jogador
		setCartasVoce(arrayListCartas);

		//distribuir cartas das laterais
		ProcessamentoEnvio.getInstancia().enviar(new FundoCartaForm(arrayListCartas));
	}
	
	/**
	 * Announces a win claim, allowed only when isPodeGanhar holds. It picks the BATEU_9 or
	 * BATEU_10 state for this seat and remembers the claim type. Any type other than NOVE, null
	 * included, is treated as DEZ.
	 */
	public boolean verificarSeGanhei(BatiCachetaType batiCachetaType)
	{
		if (!isPodeGanhar())
		{
			mensagem = "Aguarde sua vez ou o descarte de alguem";
			return false;
		}
		
		AndamentoType ajt;
		
		if (batiCachetaType == BatiCachetaType.NOVE)
		{
			if (cadeiraMesaType == CadeiraMesaType.CADEIRA1)
			{
				ajt = AndamentoType.BATEU_9_JOGADOR1;
			}
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2)
			{
				ajt = AndamentoType.BATEU_9_JOGADOR2;
			}
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3)
			{
				ajt = AndamentoType.BATEU_9_JOGADOR3;
			}
			else
			{
				ajt = AndamentoType.BATEU_9_JOGADOR4;
			}
			
			this.batiCachetaType = BatiCachetaType.NOVE;
		}
		else
		{
			if (cadeiraMesaType == CadeiraMesaType.CADEIRA1)
			{
				ajt = AndamentoType.BATEU_10_JOGADOR1;
			}
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2)
			{
				ajt = AndamentoType.BATEU_10_JOGADOR2;
			}
			else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3)
			{
				ajt = AndamentoType.BATEU_10_JOGADOR3;
			}
			else
			{
				ajt = AndamentoType.BATEU_10_JOGADOR4;
			}

			this.batiCachetaType = BatiCachetaType.DEZ;
		}

		//envia andamento anterior
		ProcessamentoEnvio.getInstancia().enviar(new AndamentoAnteriorForm(andamentoType));

		//envia aviso bateu
		ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(ajt));
		
		return true;
	}
	
	/**
	 * True during this seat's own buy or discard turn. It is also true when andamentoTypeAnterior
	 * was such a turn, so a claim made on its own turn still counts once the state has moved to a
	 * claim value.
	 */
	private boolean isMinhaVezPraBater()
	{
		boolean retorno = isSuaVezComprar() || isSuaVezDescartar();
		
		if (retorno)
		{
			return retorno;
		}
		
		if 	((cadeiraMesaType == CadeiraMesaType.CADEIRA1) && (andamentoTypeAnterior == AndamentoType.COMPRAR_JOGADOR1 || andamentoTypeAnterior == AndamentoType.DESCARTAR_JOGADOR1))
		{
			return true;
		}

		if 	((cadeiraMesaType == CadeiraMesaType.CADEIRA2) && (andamentoTypeAnterior == AndamentoType.COMPRAR_JOGADOR2 || andamentoTypeAnterior == AndamentoType.DESCARTAR_JOGADOR2))
		{
			return true;
		}

		if 	((cadeiraMesaType == CadeiraMesaType.CADEIRA3) && (andamentoTypeAnterior == AndamentoType.COMPRAR_JOGADOR3 || andamentoTypeAnterior == AndamentoType.DESCARTAR_JOGADOR3))
		{
			return true;
		}

		if 	((cadeiraMesaType == CadeiraMesaType.CADEIRA4) && (andamentoTypeAnterior == AndamentoType.COMPRAR_JOGADOR4 || andamentoTypeAnterior == AndamentoType.DESCARTAR_JOGADOR4))
		{
			return true;
		}
		
		return false;
	}
	
	/* Devolve false quando a batida foi blefe. */
	public boolean ganhei() throws ValidacaoCachetaException
	{
		// The validator gets whether the claim came on this seat's turn, the card picked up to
		// win, the nine or ten held cards, the vira and the claim type.
		ValidacaoCacheta validacaoJogoCacheta = new ValidacaoCacheta(
				isMinhaVezPraBater(),
				cartaLevantadaBateId, 
				getCartasVoce(), 
				cartasRodadaCacheta.getVira(), 
				batiCachetaType);
		
		try
		{
			// On success, the tenth card is recorded only for a ten-card win and otherwise set to
			// -1. The whole hand is then broadcast with seat and vira, the other seats lose
			// points, and the round moves to FINALIZAR_RODADA.
			validacaoJogoCacheta.validar();
			
			//voce bateu
			//gerar carta10 recebida
			
			if (batiCachetaType == BatiCachetaType.DEZ)
			{
				cartasRodadaCacheta.setCarta10(cartaLevantadaId);
			}
			else
			{
				cartasRodadaCacheta.setCarta10(-1);
			}
			
			//envia final com vencedor e todos os cartas
			GanhadorRodadaCachetaForm ganhadorRodadaCacheta = new GanhadorRodadaCachetaForm();
			ganhadorRodadaCacheta.setCarta1(cartasRodadaCacheta.getCarta1());
			ganhadorRodadaCacheta.setCarta2(cartasRodadaCacheta.getCarta2());
			ganhadorRodadaCacheta.setCarta3(cartasRodadaCacheta.getCarta3());
			ganhadorRodadaCacheta.setCarta4(cartasRodadaCacheta.getCarta4());
			ganhadorRodadaCacheta.setCarta5(cartasRodadaCacheta.getCarta5());
			ganhadorRodadaCacheta.setCarta6(cartasRodadaCacheta.getCarta6());
			ganhadorRodadaCacheta.setCarta7(cartasRodadaCacheta.getCarta7());
			ganhadorRodadaCacheta.setCarta8(cartasRodadaCacheta.getCarta8());
			ganhadorRodadaCacheta.setCarta9(cartasRodadaCacheta.getCarta9());
			ganhadorRodadaCacheta.setCarta10(cartasRodadaCacheta.getCarta10());
			ganhadorRodadaCacheta.setPosicaoCadeira(cartasRodadaCacheta.getPosicaoCadeira());
			ganhadorRodadaCacheta.setVira(cartasRodadaCacheta.getVira());

			//enviar para todos
			ProcessamentoEnvio.getInstancia().enviar(ganhadorRodadaCacheta);

			//atualiza a pontuacao
			atualizarPontuacao();
			
			//enviar andamento
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.FINALIZAR_RODADA));
			return true;
		}
		catch (ValidacaoCachetaException vce)
		{
			// Within 60 seconds of the state's start, the exception goes back to the caller
			// instead of counting as a bluff. After that, the claim is handled as a bluff and
			// false is returned.
			if (isEsperarArrumarJogo())
			{
				throw vce;
			}

			mensagem = "Você blefou, agora só pode bater na sua vez";
			
			//enviar dialogo mesa
			blefei();
			return false;
		}
	}
	
	/**
	 * Marks this client as having bluffed for the rest of the round, tells the table through a
	 * dialog, and sends andamentoTypeAnterior so the table returns to the state before the claim.
	 */
	public void blefei()
	{
		//desabilitar cartas clicadas
		//voltar o AJT anterior
		blefou = true;
		
		DialogoMesaForm dialogoMesa = new DialogoMesaForm();
		dialogoMesa.setMensagem("Me desculpem, mas blefei");

		ProcessamentoEnvio.getInstancia().enviar(dialogoMesa);
		ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(andamentoTypeAnterior));
	}
	
	/**
	 * A claim is allowed on this seat's own discard turn, or while the table waits after another
	 * seat's discard. AGUARDAR_ALGUEM_BATERn lets every seat except n claim, so
	 * AGUARDAR_ALGUEM_BATER2 lets seats 1, 3 and 4 claim.
	 */
	public boolean isPodeGanhar() 
	{
		if (isSuaVezDescartar())
		{
			return true;
		}

		//Faz sentido que este jogador bata ?
		if (andamentoType == AndamentoType.AGUARDAR_ALGUEM_BATER1 && cadeiraMesaType != CadeiraMesaType.CADEIRA1)
		{
			return true;
		}

		if (andamentoType == AndamentoType.AGUARDAR_ALGUEM_BATER2 && cadeiraMesaType != CadeiraMesaType.CADEIRA2)
		{
			return true;
		}

		if (andamentoType == AndamentoType.AGUARDAR_ALGUEM_BATER3 && cadeiraMesaType != CadeiraMesaType.CADEIRA3)
		{
			return true;
		}

		if (andamentoType == AndamentoType.AGUARDAR_ALGUEM_BATER4 && cadeiraMesaType != CadeiraMesaType.CADEIRA4)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Label for the buy/discard button; an empty string means there is no action, and
	 * habilitarBotaoComprarDescartar then disables the button. A seat with no points always gets
	 * an empty label.
	 */
	public String descricaoBotaoComprarDescartar()
	{
		if (isVoceEstaParticipandoJogo())
		{
			if (isSuaVezComprar())
			{
				return "Comprar";
			}
			else if (isSuaVezDescartar())
			{
				return "Descartar";
			}
			
			return "";
		}

		return "";
	}
	
	public boolean habilitarBotaoComprarDescartar()
	{
		return !descricaoBotaoComprarDescartar().equals("");
	}
	
	/**
	 * "Levantar" shows on this seat's buy turn when it has not bluffed this round, a discard
	 * exists and the seat still plays. Otherwise "Confirmar" shows for the seat whose claim is the
	 * current state.
	 */
	public String descricaoBotaoLevantarConfirmar()
	{
		if (isSuaVezComprar() && 
			!blefou &&
			cartaDescartadaId > -1 &&
			isVoceEstaParticipandoJogo())
		{
			return "Levantar";
		}
		else if (isVoceQueDisseBateu())
		{
			return "Confirmar";
		}

		return "";
	}
	
	public boolean habilitarBotaoLevantarConfirmar()
	{
		return !descricaoBotaoLevantarConfirmar().equals("");
	}
	
	/**
	 * After a bluff, the win button only shows on this seat's own discard turn; otherwise it
	 * follows isPodeGanhar. The label reads "Ganhei 9" for NOVE and "Ganhei 10" for any other
	 * type.
	 */
	public String descricaoBotaoGanhei(BatiCachetaType batiCachetaType)
	{
		if (!isVoceEstaParticipandoJogo())
		{
			return "";
		}
		
		if (blefou)
		{
			if (isSuaVezDescartar())
			{
				int quantidadeCartas = batiCachetaType == BatiCachetaType.NOVE ? 9 : 10;
				return "Ganhei " + quantidadeCartas;
			}
			
			return "";
		}
		else
		{
			if (isPodeGanhar())
			{
				int quantidadeCartas = batiCachetaType == BatiCachetaType.NOVE ? 9 : 10;
				return "Ganhei " + quantidadeCartas;
			}
			
			return "";
		}
	}
	
	public boolean habilitarBotaoGanhei(BatiCachetaType batiCachetaType)
	{
		return !descricaoBotaoGanhei(batiCachetaType).equals("");
	}
	
	/**
	 * True when the current state is a nine-card or ten-card claim made by this seat; every other
	 * state ends in false.
	 */
	public boolean isVoceQueDisseBateu()
	{
		switch (andamentoType)
		{
	 		case BATEU_9_JOGADOR1: 
	 			return cadeiraMesaType == CadeiraMesaType.CADEIRA1;
	 		case BATEU_9_JOGADOR2: 
	 			return cadeiraMesaType == CadeiraMesaType.CADEIRA2;
	 		case BATEU_9_JOGADOR3: 
	 			return cadeiraMesaType == CadeiraMesaType.CADEIRA3;
	 		case BATEU_9_JOGADOR4: 
	 			return cadeiraMesaType == CadeiraMesaType.CADEIRA4;
	 		case BATEU_10_JOGADOR1: 
	 			return cadeiraMesaType == CadeiraMesaType.CADEIRA1;
	 		case BATEU_10_JOGADOR2: 
	 			return cadeiraMesaType == CadeiraMesaType.CADEIRA2;
	 		case BATEU_10_JOGADOR3: 
	 			return cadeiraMesaType == CadeiraMesaType.CADEIRA3;
	 		case BATEU_10_JOGADOR4: 
	 			return cadeiraMesaType == CadeiraMesaType.CADEIRA4;
	 		default: 
		}
		
		return false;
	}
	
	/**
	 * Returns where the card picked up to win sits in the current hand, or -1 if it is not there.
	 * The call also resets cartaLevantadaBateId, so a second call searches for -1.
	 */
	public int getIndiceCartaLevantada()
	{
		List<Integer> arrayList = getCartasVoce();
		int retorno = arrayList.indexOf(cartaLevantadaBateId);
		
		cartaLevantadaBateId = -1;
		
		return retorno;
	}
	
	/**
	 * Charges a successful claim. The ordinal of batiCachetaType is subtracted from every seat
	 * except the claimant, each score is then floored at 0, and the scores are broadcast. With an
	 * ordinal of 2, a win by seat 1 and scores 7, 5, 1, 0, seats 2 to 4 become 3, -1 and -2, and
	 * the last two are clamped to 0.
	 */
	private void atualizarPontuacao()
	{
		int pontosSubtrair = batiCachetaType.ordinal();
		
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1)
		{
			pontuacaoCacheta.setJogador2(pontuacaoCacheta.getJogador2() - pontosSubtrair);
			pontuacaoCacheta.setJogador3(pontuacaoCacheta.getJogador3() - pontosSubtrair);
			pontuacaoCacheta.setJogador4(pontuacaoCacheta.getJogador4() - pontosSubtrair);
		}
		else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2)
		{
			pontuacaoCacheta.setJogador1(pontuacaoCacheta.getJogador1() - pontosSubtrair);
			pontuacaoCacheta.setJogador3(pontuacaoCacheta.getJogador3() - pontosSubtrair);
			pontuacaoCacheta.setJogador4(pontuacaoCacheta.getJogador4() - pontosSubtrair);
		}
		else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3)
		{
			pontuacaoCacheta.setJogador1(pontuacaoCacheta.getJogador1() - pontosSubtrair);
			pontuacaoCacheta.setJogador2(pontuacaoCacheta.getJogador2() - pontosSubtrair);
			pontuacaoCacheta.setJogador4(pontuacaoCacheta.getJogador4() - pontosSubtrair);
		}
		else
		{
			pontuacaoCacheta.setJogador1(pontuacaoCacheta.getJogador1() - pontosSubtrair);
			pontuacaoCacheta.setJogador2(pontuacaoCacheta.getJogador2() - pontosSubtrair);
			pontuacaoCacheta.setJogador3(pontuacaoCacheta.getJogador3() - pontosSubtrair);
		}
		
		// The clamp runs over all four seats, the claimant included, so no score is left below 0.
		if (pontuacaoCacheta.getJogador1() < 0)
		{
			pontuacaoCacheta.setJogador1(0);
		}
		
		if (pontuacaoCacheta.getJogador2() < 0)
		{
			pontuacaoCacheta.setJogador2(0);
		}
		
		if (pontuacaoCacheta.getJogador3() < 0)
		{
			pontuacaoCacheta.setJogador3(0);
		}
		
		if (pontuacaoCacheta.getJogador4() < 0)
		{
			pontuacaoCacheta.setJogador4(0);
		}
		
		//envia a pontuacao atualizada
		ProcessamentoEnvio.getInstancia().enviar(pontuacaoCacheta);
	}
	
	/**
	 * The commander moves the table to INICIAR_RODADA once all active seats have processed, and
	 * each client records the state once.
	 */
	public void iniciarPartida() 
	{
		if (isComando() && isTodosProcessaramAndamento()) 
		{
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.INICIAR_RODADA));
		}
		
		if (this.isVoceProcessouAndamento())
		{
			return;
		}
		
		//gravar processamento e tempo
		gravarProcessamento();
	}
	
	/**
	 * Runs only on the commander. After seat n's discard (AGUARDAR_ALGUEM_BATERn), it gives the
	 * buy turn to the next seat after n that has points, and falls back to n itself.
	 * AGUARDAR_ALGUEM_BATER3 with scores 0, 4, 6, 0 leads to COMPRAR_JOGADOR2. In any other state
	 * nothing is sent.
	 */
	public void proximoJogador()
	{
		if (!isComando()) 
		{
			return;
		}
		
		// The wait state holds for more than 3 seconds, during which isPodeGanhar lets the other
		// seats claim the discard.
		if (tempoPassadoSegundos() <= 3)
		{
			return;
		}
		
		AndamentoType ajtEnviar = null;
		
		if (andamentoType == AndamentoType.AGUARDAR_ALGUEM_BATER1)
		{
			if (pontuacaoCacheta.getJogador2() > 0)
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR2;
			}
			else if (pontuacaoCacheta.getJogador3() > 0)
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR3;
			}
			else if (pontuacaoCacheta.getJogador4() > 0)
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR4;
			}
			else
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR1;
			}
		}
		else if (andamentoType == AndamentoType.AGUARDAR_ALGUEM_BATER2)
		{
			if (pontuacaoCacheta.getJogador3() > 0)
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR3;
			}
			else if (pontuacaoCacheta.getJogador4() > 0)
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR4;
			}
			else if (pontuacaoCacheta.getJogador1() > 0)
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR1;
			}
			else
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR2;
			}
		}
		else if (andamentoType == AndamentoType.AGUARDAR_ALGUEM_BATER3)
		{
			if (pontuacaoCacheta.getJogador4() > 0)
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR4;
			}
			else if (pontuacaoCacheta.getJogador1() > 0)
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR1;
			}
			else if (pontuacaoCacheta.getJogador2() > 0)
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR2;
			}
			else
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR3;
			}
		}
		else if (andamentoType == AndamentoType.AGUARDAR_ALGUEM_BATER4)
		{
			if (pontuacaoCacheta.getJogador1() > 0)
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR1;
			}
			else if (pontuacaoCacheta.getJogador2() > 0)
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR2;
			}
			else if (pontuacaoCacheta.getJogador3() > 0)
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR3;
			}
			else
			{
				ajtEnviar = AndamentoType.COMPRAR_JOGADOR4;
			}
		}
		
		if (ajtEnviar != null)
		{
			//envia novo AJT
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(ajtEnviar));
		}
	}

	/**
	 * A seat takes part while it has more than 0 points.
	 */
	@Override
	public boolean isVoceEstaParticipandoJogo()
	{
		if(cadeiraMesaType == CadeiraMesaType.CADEIRA1)
		{
			return pontuacaoCacheta.getJogador1() > 0;
		}
		else if(cadeiraMesaType == CadeiraMesaType.CADEIRA2)
		{
			return pontuacaoCacheta.getJogador2() > 0;
		}
		else if(cadeiraMesaType == CadeiraMesaType.CADEIRA3)
		{
			return pontuacaoCacheta.getJogador3() > 0;
		}
		
		return pontuacaoCacheta.getJogador4() > 0;
	}

	/**
	 * The right-hand opponent is the next seat up (1 to 2, 4 to 1), the front opponent is two
	 * seats on, and the left opponent is three seats on.
	 */
	public boolean isOponenteDireitaEstaParticipandoJogo()
	{
		if(cadeiraMesaType == CadeiraMesaType.CADEIRA1)
		{
			return pontuacaoCacheta.getJogador2() > 0;
		}
		else if(cadeiraMesaType == CadeiraMesaType.CADEIRA2)
		{
			return pontuacaoCacheta.getJogador3() > 0;
		}
		else if(cadeiraMesaType == CadeiraMesaType.CADEIRA3)
		{
			return pontuacaoCacheta.getJogador4() > 0;
		}
		
		return pontuacaoCacheta.getJogador1() > 0;
	}

	public boolean isOponenteFrenteEstaParticipandoJogo()
	{
		if(cadeiraMesaType == CadeiraMesaType.CADEIRA1)
		{
			return pontuacaoCacheta.getJogador3() > 0;
		}
		else if(cadeiraMesaType == CadeiraMesaType.CADEIRA2)
		{
			return pontuacaoCacheta.getJogador4() > 0;
		}
		else if(cadeiraMesaType == CadeiraMesaType.CADEIRA3)
		{
			return pontuacaoCacheta.getJogador1() > 0;
		}
		
		return pontuacaoCacheta.getJogador2() > 0;
	}

	public boolean isOponenteEsquerdaEstaParticipandoJogo()
	{
		if(cadeiraMesaType == CadeiraMesaType.CADEIRA1)
		{
			return pontuacaoCacheta.getJogador4() > 0;
		}
		else if(cadeiraMesaType == CadeiraMesaType.CADEIRA2)
		{
			return pontuacaoCacheta.getJogador1() > 0;
		}
		else if(cadeiraMesaType == CadeiraMesaType.CADEIRA3)
		{
			return pontuacaoCacheta.getJogador2() > 0;
		}
		
		return pontuacaoCacheta.getJogador3() > 0;
	}
	
	/**
	 * Maps a dealt card's running position to the seat that receives it: remainder 1 is this
	 * client, 2 the right, 3 the front and 0 the left opponent. Position 6 gives remainder 2, so
	 * it animates only if the right opponent still plays.
	 */
	public boolean isAnimacaoDistribuicaoCarta(int posicaoCarta)
	{
		if (posicaoCarta % 4 == 1 && !isVoceEstaParticipandoJogo()) { return false; }
		if (posicaoCarta % 4 == 2 && !isOponenteDireitaEstaParticipandoJogo()) { return false; }
		if (posicaoCarta % 4 == 3 && !isOponenteFrenteEstaParticipandoJogo()) { return false; }
		if (posicaoCarta % 4 == 0 && !isOponenteEsquerdaEstaParticipandoJogo()) { return false; }
		
		return true;
	}
	
	/**
	 * Runs only on the commander, after all active seats have processed and at least 15 seconds
	 * have passed in the state. With three or four seats at 0, the match is saved through the REST
	 * service with the seat players' ids and scores, and the table moves to GRAVAR_PARTIDA.
	 * Otherwise a new round starts with INICIAR_RODADA.
	 */
	@Override
	public void finalizarRodada() 
	{
		if (!isComando()) 
		{
			return;
		}

		if (!isTodosProcessaramAndamento()) 
		{
			return;
		}
		
		if (tempoPassadoSegundos() < 15)
		{
			return;
		}
		
		int quantidadeJogadoresZero = 0;
		
		if (pontuacaoCacheta.getJogador1() == 0)
		{
			quantidadeJogadoresZero++;
		}
		
		if (pontuacaoCacheta.getJogador2() == 0)
		{
			quantidadeJogadoresZero++;
		}
		
		if (pontuacaoCacheta.getJogador3() == 0)
		{
			quantidadeJogadoresZero++;
		}
		
		if (pontuacaoCacheta.getJogador4() == 0)
		{
			quantidadeJogadoresZero++;
		}

		//finalizou partida
		if (quantidadeJogadoresZero > 2)
		{
			//gravar partida
			Sala4MesaFachada mesa = new Sala4MesaFachada(mesaId);
			ConsumoRestSingleton.getInstancia().gravarPartidaCacheta(
					mesaId,
					mesa.getJogador1ID(),
					mesa.getJogador2ID(),
					mesa.getJogador3ID(),
					mesa.getJogador4ID(),
					pontuacaoCacheta.getJogador1(),
					pontuacaoCacheta.getJogador2(),
					pontuacaoCacheta.getJogador3(),
					pontuacaoCacheta.getJogador4());

			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.GRAVAR_PARTIDA));
		}
		else 
		{
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.INICIAR_RODADA));
		}
	}

	/**
	 * The commander moves posicaoInicia to the next seat with points after the current one, sends
	 * SORTEAR_CARTAS and returns without the local reset below. A stored 0 is treated like seat 4,
	 * so the first round starts at the first seat with points. From seat 2 with scores 7, 0, 0, 3,
	 * the start moves to seat 4.
	 */
	@Override
	public void iniciarRodada()
	{
		if (isComando() && isTodosProcessaramAndamento())
		{
			//mudar posicao inicial
			if (posicaoInicia.getRodada1PosicaoInicia() == 0 || posicaoInicia.getRodada1PosicaoInicia() == CadeiraMesaType.CADEIRA4.ordinal())
			{
				if(pontuacaoCacheta.getJogador1() > 0)         posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA1.ordinal());
				else if(pontuacaoCacheta.getJogador2() > 0)    posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA2.ordinal());
				else if(pontuacaoCacheta.getJogador3() > 0)    posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA3.ordinal());
				else                                        posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA4.ordinal());
			}
			else if (posicaoInicia.getRodada1PosicaoInicia() == CadeiraMesaType.CADEIRA1.ordinal())
			{
				if(pontuacaoCacheta.getJogador2() > 0)         posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA2.ordinal());
				else if(pontuacaoCacheta.getJogador3() > 0)    posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA3.ordinal());
				else if(pontuacaoCacheta.getJogador4() > 0)    posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA4.ordinal());
				else                                        posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA1.ordinal());
			}
			else if (posicaoInicia.getRodada1PosicaoInicia() == CadeiraMesaType.CADEIRA2.ordinal())
			{
				if(pontuacaoCacheta.getJogador3() > 0)         posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA3.ordinal());
				else if(pontuacaoCacheta.getJogador4() > 0)    posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA4.ordinal());
				else if(pontuacaoCacheta.getJogador1() > 0)    posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA1.ordinal());
				else                                        posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA2.ordinal());
			}
			else
			{
				if(pontuacaoCacheta.getJogador4() > 0)         posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA4.ordinal());
				else if(pontuacaoCacheta.getJogador1() > 0)    posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA1.ordinal());
				else if(pontuacaoCacheta.getJogador2() > 0)    posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA2.ordinal());
				else                                        posicaoInicia.setRodada1PosicaoInicia(CadeiraMesaType.CADEIRA3.ordinal());
			}
			
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.SORTEAR_CARTAS));
			return;
		}
		
		//voce ja processou antes
		if (this.isVoceProcessouAndamento())
		{
			return;
		}
		
		//limpar variaveis aqui
		limparVariaveisInicioRodada();

		//gravar processamento e time
		gravarProcessamento();
	}	
	
	/**
	 * The client won if its own seat still has points. A visitor matches none of the checks, so it
	 * always reads as a loss and takes the name of position 1.
	 */
	@Override
	public String mensagemFimPartida()
	{
		boolean ganhou;
		
		if (pontuacaoCacheta.getJogador1() > 0 && cadeiraMesaType == CadeiraMesaType.CADEIRA1)
		{
			ganhou = true;
		}
		else if (pontuacaoCacheta.getJogador2() > 0 && cadeiraMesaType == CadeiraMesaType.CADEIRA2)
		{
			ganhou = true;
		}
		else if (pontuacaoCacheta.getJogador3() > 0 && cadeiraMesaType == CadeiraMesaType.CADEIRA3)
		{
			ganhou = true;
		}
		else if (pontuacaoCacheta.getJogador4() > 0 && cadeiraMesaType == CadeiraMesaType.CADEIRA4)
		{
			ganhou = true;
		}
		else
		{
			ganhou = false;
		}
		
		Sala4MesaFachada mesa = new Sala4MesaFachada(mesaId);

		String apelidoVoce;
		
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1 || cadeiraMesaType == CadeiraMesaType.VISITANTE)
		{
			apelidoVoce = mesa.getNomeJogadorPosicao1();
		}
		else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2)
		{
			apelidoVoce = mesa.getNomeJogadorPosicao2();
		}
		else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3)
		{
			apelidoVoce = mesa.getNomeJogadorPosicao3();
		}
		else
		{
			apelidoVoce = mesa.getNomeJogadorPosicao4();
		}
		
		String retorno;
		
		if (ganhou)
		{
			retorno = "Parabéns " + apelidoVoce + ",\nvocê ganhou essa partida.\n\nDeseja jogar outra partida ?";
		}
		else
		{
			retorno = apelidoVoce + ",\nvocê perdeu essa partida.\n\nDeseja jogar outra partida ?";
		}	
			
		return retorno;
	}

	/**
	 * The commander is the lowest-numbered seat that still has points, or seat 1 when every seat
	 * is at 0. With scores 0, 3, 0, 5, seat 2 commands. Only that client deals and broadcasts the
	 * state changes guarded by this check.
	 */
	@Override
	public boolean isComando() 
	{
		if (pontuacaoCacheta.getJogador1() == 0 && pontuacaoCacheta.getJogador2() == 0 &&
				pontuacaoCacheta.getJogador3() == 0 && pontuacaoCacheta.getJogador4() == 0)
		{
			return cadeiraMesaType == CadeiraMesaType.CADEIRA1;
		}
		else if (pontuacaoCacheta.getJogador1() > 0)
		{
			return cadeiraMesaType == CadeiraMesaType.CADEIRA1;
		}
		else if (pontuacaoCacheta.getJogador2() > 0)
		{
			return cadeiraMesaType == CadeiraMesaType.CADEIRA2;
		}
		else if (pontuacaoCacheta.getJogador3() > 0)
		{
			return cadeiraMesaType == CadeiraMesaType.CADEIRA3;
		}

		return cadeiraMesaType == CadeiraMesaType.CADEIRA4;
	}

	/**
	 * Seats with 0 points are not waited for: with scores 7, 0, 7, 7, the second seat's flag is
	 * ignored.
	 */
	@Override
	public boolean isTodosProcessaramAndamento() 
	{
		boolean retorno = processadoAndamentoJ1 && processadoAndamentoJ2 && processadoAndamentoJ3 && processadoAndamentoJ4;
		
		if (retorno)
		{
			return true;
		}
		
		retorno = (pontuacaoCacheta.getJogador1() == 0 || processadoAndamentoJ1) && 
		           (pontuacaoCacheta.getJogador2() == 0 || processadoAndamentoJ2) && 
		           (pontuacaoCacheta.getJogador3() == 0 || processadoAndamentoJ3) && 
		           (pontuacaoCacheta.getJogador4() == 0 || processadoAndamentoJ4);
		
		return retorno;
	}

	/**
	 * Seconds left in a 30-second window from dataHoraAcao to Horario.agora(). 12,000 ms elapsed
	 * gives 18.0, while a negative gap or more than 30,000 ms gives 0.
	 */
	@Override
	public double tempoRestanteSegundosEsperarJogar() 
	{
		//pegar a data corrente
		Calendar calendarHoraAcao = Calendar.getInstance();
		calendarHoraAcao.setTime(dataHoraAcao);

		Calendar calendarHoraAtual = Calendar.getInstance();
		calendarHoraAtual.setTime(Horario.agora());
		
		double tempoRestante;

		//verifica diferenca
		tempoRestante = calendarHoraAtual.getTimeInMillis() - calendarHoraAcao.getTimeInMillis();
		
		if (tempoRestante < 0)
		{
			tempoRestante = 0;
		}
		else if (tempoRestante > 30000)
		{
			tempoRestante = 0;
		}
		else
		{
			tempoRestante = 30000 - tempoRestante;
		}
		
		return tempoRestante / 1000.0;
	}
	
	/**
	 * True while 0 to 60,000 ms have passed since dataHoraAcao; ganhei uses it to rethrow a failed
	 * validation instead of treating it as a bluff.
	 */
	public boolean isEsperarArrumarJogo()
	{
		//pegar a data corrente
		Calendar calendarHoraAcao = Calendar.getInstance();
		calendarHoraAcao.setTime(dataHoraAcao);

		Calendar calendarHoraAtual = Calendar.getInstance();
		calendarHoraAtual.setTime(Horario.agora());
		
		double tempoRestante;

		//verifica diferenca
		tempoRestante = calendarHoraAtual.getTimeInMillis() - calendarHoraAcao.getTimeInMillis();
		
		if (tempoRestante < 0)
		{
			return false;
		}
		else if (tempoRestante > 60000)
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * True for any nine-card or ten-card claim state, whichever seat made it.
	 */
	public boolean isAlguemDisseBateu()
	{
		return andamentoType == AndamentoType.BATEU_9_JOGADOR1 ||
			   andamentoType == AndamentoType.BATEU_9_JOGADOR2 ||
			   andamentoType == AndamentoType.BATEU_9_JOGADOR3 ||
			   andamentoType == AndamentoType.BATEU_9_JOGADOR4 ||
			   andamentoType == AndamentoType.BATEU_10_JOGADOR1 ||
			   andamentoType == AndamentoType.BATEU_10_JOGADOR2 ||
			   andamentoType == AndamentoType.BATEU_10_JOGADOR3 ||
			   andamentoType == AndamentoType.BATEU_10_JOGADOR4;
	}
	
	/**
	 * True when this seat has fewer than 1 point, matching seats by ordinal 1 to 4. It is false
	 * when every seat is at 0.
	 */
	public boolean isPerdeuPartida()
	{
		if (pontuacaoCacheta.getJogador1() == 0 &&
			pontuacaoCacheta.getJogador2() == 0 &&
			pontuacaoCacheta.getJogador3() == 0 &&
			pontuacaoCacheta.getJogador4() == 0)
		{
			return false;
		}
		else if (pontuacaoCacheta.getJogador1() < 1 && cadeiraMesaType.ordinal() == 1)
		{
			return true;
		}
		else if (pontuacaoCacheta.getJogador2() < 1 && cadeiraMesaType.ordinal() == 2)
		{
			return true;
		}
		else if (pontuacaoCacheta.getJogador3() < 1 && cadeiraMesaType.ordinal() == 3)
		{
			return true;
		}
		else if (pontuacaoCacheta.getJogador4() < 1 && cadeiraMesaType.ordinal() == 4)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Seats are matched by ordinal 1 to 4, the same numbering isPerdeuPartida uses; any other
	 * ordinal returns false.
	 */
	@Override
	public boolean isGanhouPartida() 
	{
		// vence quando todos os outros jogadores tem menos de 2 pontos
		
		if (cadeiraMesaType.ordinal() == 1 && 
				pontuacaoCacheta.getJogador2() < 2 && 
				pontuacaoCacheta.getJogador3() < 2 && 
				pontuacaoCacheta.getJogador4() < 2)
		{
			return true;
		}
		
		if (cadeiraMesaType.ordinal() == 2 && 
				pontuacaoCacheta.getJogador1() < 2 && 
				pontuacaoCacheta.getJogador3() < 2 && 
				pontuacaoCacheta.getJogador4() < 2)
		{
			return true;
		}
		
		if (cadeiraMesaType.ordinal() == 3 && 
				pontuacaoCacheta.getJogador1() < 2 && 
				pontuacaoCacheta.getJogador2() < 2 && 
				pontuacaoCacheta.getJogador4() < 2)
		{
			return true;
		}
		
		if (cadeiraMesaType.ordinal() == 4 && 
				pontuacaoCacheta.getJogador1() < 2 && 
				pontuacaoCacheta.getJogador2() < 2 && 
				pontuacaoCacheta.getJogador3() < 2)
		{
			return true;
		}
		
		return false;
	}

}
