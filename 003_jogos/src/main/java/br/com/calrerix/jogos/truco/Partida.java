/*
 * Game engine held as an immutable value. aplicar sends each Acao to jogar, pedirAumento or
 * responder. Each of these checks the phase derived by fase and either returns a new Partida or
 * throws JogadaRecusadaException. Played cards pass through Cartas and Rodada, finished rounds go
 * to Rodadas and Desfecho, and encerrarMao scores a decided hand. Aposta and its Consulta serve
 * both for raise requests and for the eleven-point decision; the two are told apart only by
 * whether a pedinte is present. After a hand ends, distribuir must be called before play resumes.
 */
package br.com.calrerix.jogos.truco;

import java.util.Optional;

/**
 * Uma partida inteira: a variante, o placar e a mão em jogo. Cada ação devolve uma nova
 * partida ou é recusada com {@link JogadaRecusadaException}.
 */
public record Partida(Variante variante, Placar placar, Mao mao) {

  /** Começa com o placar zerado; a primeira rodada é da cadeira Um. */
  public static Partida iniciar(Variante variante, Distribuicao distribuicao) {
    // QUATRO only starts a third round if the second round ties. Rodadas replaces it with
    // whichever seat actually opens a third round, and distribuir carries that seat into the next
    // hand.
    Rodadas rodadas = Rodadas.iniciadas(Cadeira.UM, Cadeira.QUATRO);
    Cartas cartas = Cartas.distribuidas(distribuicao, Cadeira.UM);
    return abrirMao(variante, Placar.zerado(), new Mao(cartas, Aposta.inicial(0), rodadas));
  }

  /** Distribui a próxima mão, começada pela cadeira seguinte à que começou a anterior. */
  public Partida distribuir(Distribuicao distribuicao) {
    exigir(Fase.AGUARDANDO_DISTRIBUICAO);
    Cadeira primeira = mao.cartas().primeira().seguinte();
    // Reuses the previous hand's iniciaTerceira, which concluir updates whenever a third round
    // opens.
    Rodadas rodadas = Rodadas.iniciadas(primeira, mao.rodadas().iniciaTerceira());
    Cartas cartas = Cartas.distribuidas(distribuicao, primeira);
    // The previous aposta passed here is overwritten in abrirMao, so only the variant and the
    // score set the new value.
    return abrirMao(variante, placar, new Mao(cartas, mao.aposta(), rodadas));
  }

  public Fase fase() {
    // Checks run in order: a finished score comes first, then a hand with no round in play, then a
    // pending consultation; otherwise cards are being played.
    if (placar.isFinalizado()) {
      return Fase.ENCERRADA;
    }
    if (mao.rodadas().atual().isEmpty()) {
      return Fase.AGUARDANDO_DISTRIBUICAO;
    }
    return mao.aposta().consulta().map(consulta -> faseDaConsulta()).orElse(Fase.JOGANDO);
  }

  public Partida aplicar(Acao acao) {
    return switch (acao) {
      case Acao.JogarCarta jogada -> jogar(jogada);
      case Acao.PedirAumento pedido -> pedirAumento(pedido.cadeira());
      case Acao.Responder resposta -> responder(resposta);
    };
  }

  /** Abre a mão com a aposta inicial da variante; com uma só dupla em onze, ela decide antes se joga. */
  private static Partida abrirMao(Variante variante, Placar placar, Mao mao) {
    Aposta aposta = Aposta.inicial(variante.valorInicial(placar));
    // With both pairs at eleven there is no decision, so the hand starts directly in JOGANDO.
    if (placar.isDecisaoDeOnzeNecessaria()) {
      aposta = aposta.aguardar(Consulta.para(placar.duplaNaFrente()));
    }
    return new Partida(variante, placar, mao.comAposta(aposta));
  }

  /** Consulta com pedido em aberto é resposta a aumento; sem pedido, é a decisão da mão de onze. */
  private Fase faseDaConsulta() {
    return mao.aposta().pedinte().isPresent() ? Fase.RESPONDENDO_AUMENTO : Fase.DECIDINDO_MAO_DE_ONZE;
  }

  private Partida jogar(Acao.JogarCarta jogada) {
    exigirVez(jogada.cadeira());
    if (isEsconderProibido(jogada.carta())) {
      throw new JogadaRecusadaException(Motivo.CARTA_ESCONDIDA_PROIBIDA);
    }
    // descartar throws CARTA_INEXISTENTE for a card the seat does not hold. Every step builds new
    // values, so a refusal leaves this Partida unchanged.
    Cartas cartas = mao.cartas().descartar(jogada.cadeira(), jogada.carta());
    Rodada rodada = mao.rodada().receber(jogada.cadeira(), jogada.carta());
    Mao jogando = new Mao(cartas, mao.aposta(), mao.rodadas().continuar(rodada));
    if (rodada.isCompleta()) {
      return concluirRodada(jogando);
    }
    return com(jogando);
  }

  private Partida concluirRodada(Mao jogando) {
    Optional<Cadeira> vencedora =
        jogando.rodada().vencedora(variante, jogando.cartas().vira());
    // concluir records the result and opens the next round, or opens none after the third.
    // Desfecho can still end the hand earlier, for example after two wins by the same pair.
    Rodadas rodadas = jogando.rodadas().concluir(vencedora);
    Mao concluida = new Mao(jogando.cartas(), jogando.aposta(), rodadas);
    return Desfecho.avaliar(rodadas.resultados())
        .map(desfecho -> encerrarMao(concluida, desfecho.vencedora()))
        .orElseGet(() -> com(concluida));
  }

  private Partida pedirAumento(Cadeira cadeira) {
    exigirVez(cadeira);
    // While any pair has eleven points every raise is refused, on top of Aposta's own checks.
    if (placar.isAlguemEmOnze()) {
      throw new JogadaRecusadaException(Motivo.AUMENTO_PROIBIDO);
    }
    return com(mao.comAposta(mao.aposta().pedir(cadeira.dupla())));
  }

  private Partida responder(Acao.Responder acao) {
    // AUMENTAR is refused when there is no pedinte, which includes the eleven-point decision, or
    // when the next step would reach 12. This check runs before the missing-consultation check.
    if (isAumentoRecusado(acao.resposta())) {
      throw new JogadaRecusadaException(Motivo.AUMENTO_PROIBIDO);
    }
    // Answers are not tied to the turn: either seat of the consulted pair may answer first.
    Consulta consulta = mao.aposta().consulta()
        .orElseThrow(() -> new JogadaRecusadaException(Motivo.FORA_DE_HORA))
        .registrar(acao.cadeira(), acao.resposta());
    // The partial consultation is stored so that fase stays in the consulting phase until the
    // second answer arrives.
    Partida registrada = com(mao.comAposta(mao.aposta().aguardar(consulta)));
    if (consulta.isCompleta()) {
      return registrada.decidir(consulta);
    }
    return registrada;
  }

  private Partida decidir(Consulta consulta) {
    if (fase() == Fase.DECIDINDO_MAO_DE_ONZE) {
      return decidirMaoDeOnze(consulta);
    }
    return switch (consulta.decisao()) {
      // Running gives the requesting pair the current value, not the requested one, because
      // aceitar was never applied.
      case CORRER -> encerrarMao(mao, mao.aposta().pedinte());
      case ACEITAR -> com(mao.comAposta(mao.aposta().aceitar()));
      // The consulted pair accepts and immediately requests again, which opens a new consultation
      // for the original requesters.
      case AUMENTAR -> com(mao.comAposta(mao.aposta().aumentar(consulta.consultada())));
    };
  }

  /**
   * Na mão de onze, se a dupla consultada corre, a adversária leva o valor da aposta;
   * se joga, a mão passa a valer três.
   */
  private Partida decidirMaoDeOnze(Consulta consulta) {
    if (consulta.decisao() == Resposta.CORRER) {
      // Example: IMPAR at eleven runs, so PAR scores the starting value. That value is 1 in both
      // variants, because the score cannot be zero here.
      return encerrarMao(mao, Optional.of(consulta.consultada().adversaria()));
    }
    return com(mao.comAposta(Aposta.inicial(3)));
  }

  /** Soma o valor da aposta à dupla vencedora, se houver, e encerra a mão. */
  private Partida encerrarMao(Mao atual, Optional<Dupla> vencedora) {
    Placar novo = vencedora
        .map(dupla -> placar.somar(dupla, atual.aposta().valor()))
        .orElse(placar);
    return new Partida(variante, novo, atual.encerrar());
  }

  private boolean isAumentoRecusado(Resposta resposta) {
    if (resposta == Resposta.AUMENTAR) {
      return mao.aposta().isReaumentoProibido();
    }
    return false;
  }

  private boolean isEsconderProibido(Carta carta) {
    if (carta.escondida()) {
      return isCartaAbertaObrigatoria();
    }
    return false;
  }

  /** Com as duas duplas em onze ou na primeira rodada, a carta tem de ir aberta. */
  private boolean isCartaAbertaObrigatoria() {
    // Hidden cards are accepted only from the second round on, and never when both pairs are at
    // eleven.
    return placar.isAmbasEmOnze() || mao.rodadas().isPrimeira();
  }

  private void exigirVez(Cadeira cadeira) {
    exigir(Fase.JOGANDO);
    if (mao.rodada().vez() != cadeira) {
      throw new JogadaRecusadaException(Motivo.FORA_DA_VEZ);
    }
  }

  private void exigir(Fase esperada) {
    if (fase() != esperada) {
      throw new JogadaRecusadaException(Motivo.FORA_DE_HORA);
    }
  }

  private Partida com(Mao nova) {
    return new Partida(variante, placar, nova);
  }
}
